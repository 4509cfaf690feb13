package ar.com.norvimex.communication;

import ar.com.norvimex.pos.component.KeySequence;
import ar.com.norvimex.pos.message.ButtonOutputMessage;
import ar.com.norvimex.pos.message.CheckBoxOutputMessage;
import ar.com.norvimex.pos.message.ComboBoxOutputMessage;
import ar.com.norvimex.pos.message.DrawnImageOutputMessage;
import ar.com.norvimex.pos.message.ICEBrowserOutputMessage;
import ar.com.norvimex.pos.message.RedirectorOutputMessage;
import ar.com.norvimex.pos.message.StatusOutputMessage;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;

public class OutputMessageVisitor implements OutputVisitor {
	protected DocumentBuilderFactory documentBuilderFactory = null;
	protected DocumentBuilder documentBuilder = null;
	public OutputMessageVisitor() {
		try {
			documentBuilderFactory = DocumentBuilderFactory.newInstance();
			documentBuilder = documentBuilderFactory.newDocumentBuilder();
		} catch (ParserConfigurationException _parserConfigurationException) {
			_parserConfigurationException.printStackTrace();
		}
	}
	/**
	 * Representacion del objeto ICEBrowserOutputMessage en su equivalente
	 * documento
	 */
	public Document generateMessage(ICEBrowserOutputMessage _browserOutputMessage) {
		Document _document = documentBuilder.newDocument();
		Element _messagesElement = _document.createElement("messages");
		Element _messageElement = _document.createElement("message");
		_messageElement.setAttribute("id", _browserOutputMessage.getId());
		_messageElement.setAttribute("component", _browserOutputMessage.getComponentString());
		if(_browserOutputMessage.getKeySequence() != null && !(_browserOutputMessage.getKeySequence().length == 0)) {
			KeySequence[] _keySequence = _browserOutputMessage.getKeySequence();
			for(int _iIndex = 0; _iIndex < _keySequence.length; _iIndex++) {
				String _dataString = _keySequence[_iIndex].getData();
				int _iFunction = _keySequence[_iIndex].getCode();
				if(_dataString != null && _dataString.length() > 0) {
					Element _dataElement = _document.createElement("data");
					_dataElement.setAttribute("value", _dataString);
					_messageElement.appendChild(_dataElement);
				} //end-if
				if(_iFunction != 0) {
					Element _keyElement = _document.createElement("key");
					_keyElement.setAttribute("id", Integer.toString(_iFunction));
					_messageElement.appendChild(_keyElement);
				} //end-if
			} //end-for
		}

		_messagesElement.appendChild(_messageElement);
		_document.appendChild(_messagesElement);

		return _document;
	} //end-method

	/**
	 * Representacion del objeto ButtonOutputMessage en su equivalente
	 * documento
	 */
	public Document generateMessage(ButtonOutputMessage _buttonOutputMessage) {
		Document _document = documentBuilder.newDocument();
		Element _messagesElement = _document.createElement("messages");
		Element _messageElement = _document.createElement("message");
		_messageElement.setAttribute("id", _buttonOutputMessage.getId());
		_messageElement.setAttribute("component", _buttonOutputMessage.getComponentString());
		_messageElement.setAttribute("action", _buttonOutputMessage.getActionString());

		if(_buttonOutputMessage.getKeySequence() != null && !(_buttonOutputMessage.getKeySequence().length == 0)) {
			KeySequence[] _keySequence = _buttonOutputMessage.getKeySequence();
			for(int _iIndex = 0; _iIndex < _keySequence.length; _iIndex++) {
				String _dataString = _keySequence[_iIndex].getData();
				int _iFunction = _keySequence[_iIndex].getCode();
				if(_dataString != null && _dataString.length() > 0) {
					Element _dataElement = _document.createElement("data");
					_dataElement.setAttribute("value", _dataString);
					_messageElement.appendChild(_dataElement);
				} //end-if
				if(_iFunction != 0) {
					Element _keyElement = _document.createElement("key");
					_keyElement.setAttribute("id", Integer.toString(_iFunction));
					_messageElement.appendChild(_keyElement);
				} //end-if
			} //end-for
		}
		_messagesElement.appendChild(_messageElement);
		_document.appendChild(_messagesElement);

		return _document;
	} //end-method

	/**
	 * Representacion del objeto CheckBoxOutputMessage en su equivalente
	 * documento
	 */
	public Document generateMessage(CheckBoxOutputMessage _checkboxOutputMessage) {
		Document _document = documentBuilder.newDocument();
		Element _messagesElement = _document.createElement("messages");
		Element _messageElement = _document.createElement("message");
		_messageElement.setAttribute("id", _checkboxOutputMessage.getId());
		_messageElement.setAttribute("component", _checkboxOutputMessage.getComponentString());
		_messageElement.setAttribute("action", _checkboxOutputMessage.getActionString());
		if(_checkboxOutputMessage.getKeySequence() != null && !(_checkboxOutputMessage.getKeySequence().length == 0)) {
			KeySequence[] _keySequence = _checkboxOutputMessage.getKeySequence();
			for(int _iIndex = 0; _iIndex < _keySequence.length; _iIndex++) {
				String _dataString = _keySequence[_iIndex].getData();
				int _iFunction = _keySequence[_iIndex].getCode();
				if(_dataString != null && _dataString.length() > 0) {
					Element _dataElement = _document.createElement("data");
					_dataElement.setAttribute("value", _dataString);
					_messageElement.appendChild(_dataElement);
				} //end-if
				if(_iFunction != 0) {
					Element _keyElement = _document.createElement("key");
					_keyElement.setAttribute("id", Integer.toString(_iFunction));
					_messageElement.appendChild(_keyElement);
				} //end-if
			} //end-for
		}
		_messagesElement.appendChild(_messageElement);
		_document.appendChild(_messagesElement);

		return _document;
	} //end-method

	/**
	 * Representacion del objeto StatusOutputMessage en su equivalente
	 * documento
	 */
	public Document generateMessage(StatusOutputMessage _statusOutputMessage) {
		Document _document = documentBuilder.newDocument();
		Element _messagesElement = _document.createElement("messages");
		Element _messageElement = _document.createElement("message");
		_messageElement.setAttribute("id", _statusOutputMessage.getId());
		_messageElement.setAttribute("component", _statusOutputMessage.getComponentString());
		_messageElement.setAttribute("code", _statusOutputMessage.getCodeString());
		_messageElement.setAttribute("description", _statusOutputMessage.getDescriptionString());
		_messagesElement.appendChild(_messageElement);
		_document.appendChild(_messagesElement);

		return _document;
	} //end-method

	/**
	 * Representacion del objeto RedirectorOutputMessage en su equivalente
	 * documento
	 */
	public Document generateMessage(RedirectorOutputMessage _redirectorOutputMessage) {
		Document _document = documentBuilder.newDocument();
		Element _messagesElement = _document.createElement("messages");
		Element _messageElement = _document.createElement("message");
		Attributes _attributes = _redirectorOutputMessage.getAttributes();
		KeySequence _keySequence = null;
		for(int _iIndex = 0; _iIndex < _attributes.getLength(); _iIndex++) {
			if("data".equals(_attributes.getQName(_iIndex))) {
				if(_keySequence == null) {
					_keySequence = new KeySequence();
				} //end-if
				_keySequence.setData(_attributes.getValue(_iIndex));
			}
			else if("key".equals(_attributes.getQName(_iIndex))) {
				if(_keySequence == null) {
					_keySequence = new KeySequence();
				} //end-if
				_keySequence.setCode(Integer.parseInt(_attributes.getValue(_iIndex)));
			}
			else {
				_messageElement.setAttribute(_attributes.getQName(_iIndex), _attributes.getValue(_iIndex));
			} //end-if
		} //end-for

		if(_keySequence != null) {
			String _dataString = _keySequence.getData();
			int _iFunction = _keySequence.getCode();
			if(_dataString != null && _dataString.length() > 0) {
				Element _dataElement = _document.createElement("data");
				_dataElement.setAttribute("value", _dataString);
				_messageElement.appendChild(_dataElement);
			} //end-if
			if(_iFunction != 0) {
				Element _keyElement = _document.createElement("key");
				_keyElement.setAttribute("id", Integer.toString(_iFunction));
				_messageElement.appendChild(_keyElement);
			} //end-if
		} //end-if
		_messagesElement.appendChild(_messageElement);
		_document.appendChild(_messagesElement);

		return _document;
	} //end-method


	/**
	 * Representacion del objeto ComboBoxOutputMessage en su equivalente
	 * documento
	 */
	public Document generateMessage(ComboBoxOutputMessage _comboBoxOutputMessage) {
		Document _document = documentBuilder.newDocument();
		Element _messagesElement = _document.createElement("messages");
		Element _messageElement = _document.createElement("message");
		_messageElement.setAttribute("id", _comboBoxOutputMessage.getId());
		_messageElement.setAttribute("component", _comboBoxOutputMessage.getComponentString());
		_messageElement.setAttribute("action", _comboBoxOutputMessage.getActionString());
		if(_comboBoxOutputMessage.getKeySequence() != null && !(_comboBoxOutputMessage.getKeySequence().length == 0)) {
			KeySequence[] _keySequence = _comboBoxOutputMessage.getKeySequence();
			for(int _iIndex = 0; _iIndex < _keySequence.length; _iIndex++) {
				String _dataString = _keySequence[_iIndex].getData();
				int _iFunction = _keySequence[_iIndex].getCode();
				if(_dataString != null && _dataString.length() > 0) {
					Element _dataElement = _document.createElement("data");
					_dataElement.setAttribute("value", _dataString);
					_messageElement.appendChild(_dataElement);
				} //end-if
				if(_iFunction != 0) {
					Element _keyElement = _document.createElement("key");
					_keyElement.setAttribute("id", Integer.toString(_iFunction));
					_messageElement.appendChild(_keyElement);
				} //end-if
			} //end-for
		}
		_messagesElement.appendChild(_messageElement);
		_document.appendChild(_messagesElement);

		return _document;
	} //end-method

	/**
	 * Representacion del objeto DrawnImageOutputMessage en su equivalente
	 * documento; el componente se nombra por el que dibujo la imagen.
	 */
	public Document generateMessage(DrawnImageOutputMessage _drawnImageOutputMessage) {
		Document _document = documentBuilder.newDocument();
		Element _messagesElement = _document.createElement("messages");
		Element _messageElement = _document.createElement("message");
		_messageElement.setAttribute("id", _drawnImageOutputMessage.getId());
		_messageElement.setAttribute("component", _drawnImageOutputMessage.getComponent().getNameString());
		if(_drawnImageOutputMessage.getKeySequence() != null && !(_drawnImageOutputMessage.getKeySequence().length == 0)) {
			KeySequence[] _keySequence = _drawnImageOutputMessage.getKeySequence();
			for(int _iIndex = 0; _iIndex < _keySequence.length; _iIndex++) {
				String _dataString = _keySequence[_iIndex].getData();
				int _iFunction = _keySequence[_iIndex].getCode();
				if(_dataString != null && _dataString.length() > 0) {
					Element _dataElement = _document.createElement("data");
					_dataElement.setAttribute("value", _dataString);
					_messageElement.appendChild(_dataElement);
				} //end-if
				if(_iFunction != 0) {
					Element _keyElement = _document.createElement("key");
					_keyElement.setAttribute("id", Integer.toString(_iFunction));
					_messageElement.appendChild(_keyElement);
				} //end-if
			} //end-for
		}
		_messagesElement.appendChild(_messageElement);
		_document.appendChild(_messagesElement);

		return _document;
	} //end-method


}
//end-class
