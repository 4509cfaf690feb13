/*
 * Thread-safe first-in-first-out queue of messages, built on a singly linked list whose front and
 * tail are either both null or both set. Every method synchronizes on the queue, and pop never
 * blocks: it returns null when the queue is empty.
 */
package ar.com.norvimex.communication;

public class MessageQueue {
	
	protected class MessageQueueItem {
		
		Message currentMessage = null;
		MessageQueueItem nextMessageQueueItem = null;
	
		protected MessageQueueItem(Message _message) {
			currentMessage = _message;
			nextMessageQueueItem = null;		
		}		
	}

	MessageQueueItem frontMessageQueueItem = null;
	MessageQueueItem tailMessageQueueItem = null;

	public synchronized Message pop(){
		Message _result = null;
		if(frontMessageQueueItem == null){
			return null;
		}
		_result  = frontMessageQueueItem.currentMessage;
		// Removing the last item must clear tail as well; otherwise push would link onto a
		// detached item and isEmpty would stay false.
		if(frontMessageQueueItem == tailMessageQueueItem){
			frontMessageQueueItem = null;
			tailMessageQueueItem = null;
			return _result;
		}
		MessageQueueItem _messageQeueItem = frontMessageQueueItem.nextMessageQueueItem;
		frontMessageQueueItem  = null;
		frontMessageQueueItem = _messageQeueItem;
		return _result;
	}
	
	public synchronized void push(Message _message){
		if (frontMessageQueueItem == null && tailMessageQueueItem == null) {
			frontMessageQueueItem = new MessageQueueItem(_message);
			tailMessageQueueItem = frontMessageQueueItem;
			return;
		}		
		MessageQueueItem _messageQueueItem = new MessageQueueItem(_message);		
		tailMessageQueueItem.nextMessageQueueItem=	_messageQueueItem;
		tailMessageQueueItem =  _messageQueueItem;		
	}
	
	public synchronized boolean isEmpty(){
		return frontMessageQueueItem == null && tailMessageQueueItem == null;
	}
	
}
