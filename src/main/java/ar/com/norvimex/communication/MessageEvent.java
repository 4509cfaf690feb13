/*
 * Wraps one Message, exposed through a plain getter and setter.
 */
package ar.com.norvimex.communication;

public class MessageEvent{

	Message message = null;

	public Message getMessage() {
		return message;
	}
	public void setMessage(Message message) {
		this.message = message;
	}
}
