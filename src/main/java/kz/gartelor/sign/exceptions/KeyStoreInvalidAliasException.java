/*
 * Unchecked error that the handlers show as a certificate-profile mismatch alert.
 */
package kz.gartelor.sign.exceptions;

public class KeyStoreInvalidAliasException extends RuntimeException {

    public KeyStoreInvalidAliasException() {
        super("Invalid alias");
    }
}
