/*
 * Declares an interface with no members.
 */
package ar.com.norvimex.communication;

public interface Message {

}
