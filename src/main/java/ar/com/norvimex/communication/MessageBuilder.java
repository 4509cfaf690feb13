/*
 * Turns a stream of element events into InputMessage objects and hands each finished one to the
 * consumer. build reacts to an element name and its attributes: for message it clones a per-id
 * prototype, created by reflection from the class name the consumer maps that id to, and lets the
 * visitor fill it; stringParameter, tableParameter, row and column add parameters to a
 * MessageEventMessage. builText passes element text to the visitor, and processResult closes a
 * message or a column. setConsumer and setHandlerVisitor must be called before any message element
 * or text arrives, since those paths use both fields.
 */
package ar.com.norvimex.communication;

import ar.com.norvimex.pos.message.MessageEventMessage;
import ar.com.norvimex.pos.messageevent.MessageEventMessageStringParameter;
import ar.com.norvimex.pos.messageevent.MessageEventMessageTableParameter;
import ar.com.norvimex.util.NotValidException;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.Attributes;

public class MessageBuilder implements HandlerBuilder{

	AbstractXMLConsumer xmlConsumer = null;	
	/**
	 * Prototype per message id, filled lazily by build; later message elements with the same id
	 * reuse it instead of reflecting again.
	 */
	Hashtable inputMessageHashtable = new Hashtable();
	/**
	 * True only between a column element and its end in processResult; builText drops
	 * MessageEventMessage text outside that window.
	 */
	boolean inColumn = false;
	MessageEventMessage _mem = null;
	/**
	 * Table parameter most recently opened by tableParameter; row and column elements and the
	 * column end all write into it.
	 */
	MessageEventMessageTableParameter _memtp = null;
	HandlerVisitor handlerVisitor = null;
	/**
	 * Message being built between a message element and its end; null otherwise, which turns
	 * parameter and text events into no-ops.
	 */
	InputMessage inputMessage = null;
	
	/**
	 * Handles one element by name, and unknown names do nothing. A missing id attribute makes the
	 * Hashtable lookup throw NullPointerException, because Hashtable rejects null keys.
	 */
	public void build(String _elementString, Attributes _attributes) {
		if ("message".equals(_elementString)){
			// Se recupera el id que identifica el mensaje.
			String _idString = _attributes.getValue("id");
			// Se devuelve un mensaje existente del hashtable;
			InputMessage _inputMessage = (InputMessage)inputMessageHashtable.get(_idString);
			// SI NO EXISTE EL MENSAJE HAY QUE INSTANCIARLO
			if(_inputMessage == null){
				// On the first sight of an id, the consumer supplies the class name and
				// createMessage instantiates it; if that fails, the error goes to the consumer and
				// the element is skipped, so later events apply to whatever inputMessage already
				// holds, which is null after a completed message.
				String _classString = xmlConsumer.getMessage(_idString);
				try {
					_inputMessage = createMessage(_classString);
				} catch (NotValidException _notValidException) {
					xmlConsumer.handleError(_notValidException);
					return;
				}
				inputMessageHashtable.put(_idString,_inputMessage);
			}
			// The cached object is only asked for newInstance; the returned object, not the cached
			// one, receives the id, attributes and text, and it is what processResult delivers.
			InputMessage _newInputMessage = _inputMessage.newInstance();
			_newInputMessage.setId(_idString);			

			// llamo al visitor
			messageParameter(_newInputMessage,_attributes);
			inputMessage =	_newInputMessage;
		} else if("stringParameter".equals(_elementString)){
			if(inputMessage == null){
				return;
			}
			// Parameters apply only to MessageEventMessage; for other message types these elements
			// are ignored.
			if(inputMessage instanceof MessageEventMessage) {
				_mem = new MessageEventMessage();
				_mem = (MessageEventMessage)inputMessage;
				addStringParameter(_mem,_attributes);
			}
		} else if ("tableParameter".equals(_elementString)){
			if(inputMessage == null){
				return;
			}
			if(inputMessage instanceof MessageEventMessage) {
				_mem = new MessageEventMessage();
				_mem = (MessageEventMessage)inputMessage;			
				// A fresh table parameter for each tableParameter element; it is registered on the
				// message at once and then filled in place by the row and column elements that
				// follow.
				_memtp = new MessageEventMessageTableParameter();
				addTableParameter(_mem,_attributes,_memtp);
			}
		} else if ("row".equals(_elementString)){
			// Writes to the last table parameter opened, which is never reset between messages;
			// before any tableParameter it is null and this throws NullPointerException.
			_memtp.addRow();
		} else if ("column".equals(_elementString)){
			inColumn = true;
			// Opens an empty buffer for the column; text arriving while inColumn is set is
			// appended through the visitor's concatCol until processResult closes it.
			_memtp.addCol(new StringBuffer());
		}
	}

	private  void addStringParameter(MessageEventMessage _mem, Attributes _attributes){
		MessageEventMessageStringParameter _parameter = new MessageEventMessageStringParameter();
		_parameter.setName(_attributes.getValue("name"));
		_parameter.setValue(_attributes.getValue("value"));
		// index and fontsize go through Integer.parseInt, so a non-numeric value throws
		// NumberFormatException out of build and the parameter is never added.
		if(_attributes.getValue("index")!=null){
			_parameter.setIndex(Integer.parseInt(_attributes.getValue("index")));
		}

		if(_attributes.getValue("fontsize")!=null){
			_parameter.setFontSize(Integer.parseInt(_attributes.getValue("fontsize")));
		}
		if(_attributes.getValue("fonttype")!=null){
			_parameter.setFontType(_attributes.getValue("fonttype"));
		}
		if(_attributes.getValue("background")!=null){
			_parameter.setBackGround(_attributes.getValue("background"));
		}
		if(_attributes.getValue("foreground")!=null){
			_parameter.setForeGround(_attributes.getValue("foreground"));
		}								
		_mem.addParameter(_parameter);		
        // The visitor's messageText for MessageEventMessage looks this name up to find where
        // column text goes.
        _mem.setLastParameterName(_attributes.getValue("name"));        
	}
	
	
	private  void addTableParameter(MessageEventMessage _mem, Attributes _attributes, MessageEventMessageTableParameter _parameter){
		_parameter.setName(_attributes.getValue("name"));
		if(_attributes.getValue("fontsize")!=null){
			_parameter.setFontSize(Integer.parseInt(_attributes.getValue("fontsize")));
		}
		if(_attributes.getValue("fonttype")!=null){
			_parameter.setFontType(_attributes.getValue("fonttype"));
		}
		if(_attributes.getValue("background")!=null){
			_parameter.setBackGround(_attributes.getValue("background"));
		}
		if(_attributes.getValue("foreground")!=null){
			_parameter.setForeGround(_attributes.getValue("foreground"));
		}								
		_mem.addParameter(_parameter);		
        _mem.setLastParameterName(_attributes.getValue("name"));        
	}	
		
	/**
	 * Any failure to load, instantiate or cast the class, including a null name, becomes
	 * NotValidException; for example, an unknown class name and a class without a public no-arg
	 * constructor both end here.
	 */
	public InputMessage createMessage(String _classString) throws NotValidException {
		InputMessage _inputMessage = null;
		try{
			_inputMessage = (InputMessage)Class.forName(_classString).newInstance();
		}catch(Exception _exception){
			throw new NotValidException("No se encontro la clase " + _classString + " Falta configurar el consumer.xml ");
		}
		return _inputMessage;
	}
	
	public void setConsumer(AbstractConsumer _xmlConsumer){
		this.xmlConsumer = (AbstractXMLConsumer)_xmlConsumer;
	}

	/**
	 * Text is dropped when no message is open, and for MessageEventMessage unless a column is
	 * open; all other message types receive every text chunk.
	 */
	public void builText(String _textString){
		if(inputMessage == null){
			return;
		}
		if(inputMessage instanceof MessageEventMessage && !inColumn) {
			return;
		}				
		messageText(inputMessage,_textString);
	}
	
	// Dispatches to the visitor overload matching the message's runtime class.
	public void messageParameter(InputMessage _inputMessage, Attributes _attributes){
		try {
			Class[] _aParameterClass = new Class[2];
				_aParameterClass[0] = _inputMessage.getClass();
				// The Attributes class is resolved once and cached in a static field shared by all
				// builders.
				_aParameterClass[1] = attributesClass==null?(attributesClass=classForName("org.xml.sax.Attributes")):attributesClass;
			Object[] _aParameterObject = new Object[2];
				_aParameterObject[0] = _inputMessage;
				_aParameterObject[1] = _attributes;			
			Class _class = handlerVisitor.getClass();
			// getMethod matches parameter types exactly, so the visitor needs an overload declared
			// for the message's concrete class; a class without one raises NoSuchMethodException,
			// which is printed and leaves the message unfilled.
			Method _method = _class.getMethod("messageParameter",_aParameterClass);
			// Exceptions thrown inside the visitor arrive wrapped in InvocationTargetException and
			// are likewise only printed.
			_method.invoke(handlerVisitor,_aParameterObject);
		} catch (Exception _exception) {
			_exception.printStackTrace();
		}
	}
	
	static Class attributesClass;
	
	public void messageText(InputMessage _inputMessage, String _textString){
		try {
			Class[] _aParameterClass = new Class[2];
			_aParameterClass[0] = _inputMessage.getClass();
			_aParameterClass[1] = stringClass==null?(stringClass=classForName("java.lang.String")):stringClass;
			Object[] _aParameterObject = new Object[2];
			_aParameterObject[0] = _inputMessage;
			_aParameterObject[1] = _textString;			
			Class _class = handlerVisitor.getClass();
			// Same exact-type lookup as messageParameter, with String as the second type; a
			// visitor lacking the overload makes each text chunk print a stack trace.
			Method _method = _class.getMethod("messageText",_aParameterClass);
			_method.invoke(handlerVisitor,_aParameterObject);
		} catch (Exception _exception) {
			_exception.printStackTrace();
		}
	}
	static Class stringClass;

	/**
	 * Closes an element: message hands the current message to the consumer once, column ends the
	 * open column, and other names do nothing.
	 */
	public void processResult(String _elementString) {
		if("message".equals(_elementString)){
			if(inputMessage == null){
				return;
			}
			xmlConsumer.receiveInputMessage(inputMessage);
			// Clearing here makes parameter and text events before the next message no-ops and
			// prevents a second delivery of the same message.
			inputMessage = null;
			return;
		} else if("column".equals(_elementString)){
			inColumn = false;			
			// Uses the same _memtp as the column start, so a column end before any tableParameter
			// throws NullPointerException.
			_memtp.closeColumn();						
		}		
	}

	public void setHandlerVisitor(HandlerVisitor _handlerVisitor){
		handlerVisitor = _handlerVisitor;
	}
	/**
	 * Turns ClassNotFoundException into an unchecked NoClassDefFoundError carrying the original as
	 * its cause, so the lazy caches above can call it inline.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cnfe) {throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);}
	}

	
}
