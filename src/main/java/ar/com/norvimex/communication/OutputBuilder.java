package ar.com.norvimex.communication;

import org.w3c.dom.Document;

public interface OutputBuilder extends ConstantsComunication{

	void build(OutputMessage outputMessage);

	/**
	 * Returns the document.
	 * @return Document
	 */
	Document getDocument();

	/**
	 * Sets the outputVisitor.
	 * @param outputVisitor The outputVisitor to set
	 */
	void setOutputVisitor(OutputVisitor outputVisitor);

}
