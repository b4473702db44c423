/*
 * Unchecked key store load failure; the handlers show a load alert and retry.
 */
package kz.gartelor.sign.exceptions;

public class KeyStoreLoadException extends RuntimeException {
    public KeyStoreLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
