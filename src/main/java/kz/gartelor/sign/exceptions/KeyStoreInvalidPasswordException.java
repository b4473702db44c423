/*
 * Unchecked error that the handlers turn into an invalid-password alert and a retry.
 */
package kz.gartelor.sign.exceptions;

public class KeyStoreInvalidPasswordException extends RuntimeException {

    public KeyStoreInvalidPasswordException(Throwable cause) {
        super("Invalid Password", cause);
    }
}
