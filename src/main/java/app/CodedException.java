/*
 * Checked exception built from a code and a message; only the message reaches Exception.
 */
package app;

@SuppressWarnings("serial")
public final class CodedException extends Exception {
    public CodedException(int code, String message) {
        super(message);
    }
}
