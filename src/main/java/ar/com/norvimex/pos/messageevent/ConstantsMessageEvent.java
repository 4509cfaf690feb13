/*
 * Shared texts for the errors that the message-event actions log or throw, plus two type-name
 * strings.
 */
package ar.com.norvimex.pos.messageevent;

public interface ConstantsMessageEvent {
	public static final String INVALIDPARAMETER = "Parametro Invalido";
	public static final String STRINGTYPE = "STRING";
	public static final String INTTYPE = "INT";
	public static final String MANDATORYERROR = "Parametro obligatorio no encontrado";
	public static final String COMPONENTTYPEERROR = "Tipo de componente erroneo";
}
