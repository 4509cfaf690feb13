package ar.com.norvimex.cache;

/**
 * Lista enlazada que ordena los elementos de los caches FIFO y LRU.
 */
public class LinkedList extends java.util.LinkedList
{
	private static final long serialVersionUID = 1L;
}
