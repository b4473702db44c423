/*
 * Unchecked error that the handlers show as a keystore-not-found alert and retry.
 */
package kz.gartelor.sign.exceptions;

public class KeyStoreNotFoundException extends RuntimeException {

    public KeyStoreNotFoundException() {
        super("Key Store Not Found");
    }
}
