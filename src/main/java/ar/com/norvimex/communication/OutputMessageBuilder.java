/*
 * Turns an OutputMessage into a DOM document by calling, through reflection, the visitor's
 * generateMessage overload for the message's runtime class. It keeps the result for getDocument.
 */
package ar.com.norvimex.communication;

import java.lang.reflect.Method;

import org.w3c.dom.Document;

public class OutputMessageBuilder implements OutputBuilder {
	Document document = null;
	OutputVisitor outputVisitor = null;
	public void build(OutputMessage _outputMessage) {
		messageParameter(_outputMessage);
	}

	/**
	 * Returns the document.
	 * @return Document
	 */
	public Document getDocument() {
		return document;
	}

	public void messageParameter(OutputMessage _outputMessage){
		try {
			// Generate a Dinamic Method
			Class[] _aParameterClass = new Class[1];
			_aParameterClass[0] = _outputMessage.getClass();
			Object[] _aParameterObject = new Object[1];
			_aParameterObject[0] = _outputMessage;

			Class _class = outputVisitor.getClass();
			// getMethod matches the parameter type exactly, so a message class without a public
			// overload of its own fails here and leaves document null.
			Method _method = _class.getMethod("generateMessage", _aParameterClass);

			document = (Document)_method.invoke(outputVisitor, _aParameterObject);
		} catch (Exception _exception) {
			document = null;
			_exception.printStackTrace();
		}
	}

	/**
	 * Sets the outputVisitor.
	 * @param _outputVisitor The outputVisitor to set
	 */
	public void setOutputVisitor(OutputVisitor _outputVisitor) {
		outputVisitor = _outputVisitor;
	}

}
