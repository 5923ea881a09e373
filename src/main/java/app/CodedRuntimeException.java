/*
 * Unchecked counterpart of CodedException; only the message reaches RuntimeException.
 */
package app;

@SuppressWarnings("serial")
public final class CodedRuntimeException extends RuntimeException {
    public CodedRuntimeException(int code, String message) {
        super(message);
    }
}
