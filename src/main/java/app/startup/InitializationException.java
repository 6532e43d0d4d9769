/*
 * Unchecked startup failure; the cause constructor lets checked errors such as
 * ClassNotFoundException escape methods that declare none.
 */
package app.startup;

public class InitializationException extends RuntimeException {
    public InitializationException() {
        super();
    }

    public InitializationException(String message) {
        super(message);
    }

    public InitializationException(Throwable cause) {
        super(cause);
    }
}
