package ar.com.norvimex.file;

/**
 *          The RecordException class represents an exception thrown
 * when an expected operation, for example, on a Record object, could not be
 * performed.
 *
 * @see     java.lang.Exception
 */
public class RecordException extends Exception {
    private static final long serialVersionUID = 1L;
    /**
     * Creates a RecordException with a null message
     */
    public RecordException() {
    }
    
    /**
     * Creates a RecordException with the given message
     * @param _string message, a description of the Exception to print
     */
    public RecordException(String _string) {
        // Record.setValue passes a text naming the field index, while setDefaults uses the
        // no-argument form, so getMessage() may return null.
        super(_string);
    }
}
