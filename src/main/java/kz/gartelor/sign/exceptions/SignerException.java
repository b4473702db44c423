/*
 * Unchecked signing failure; SignatureHandler shows a signer alert and retries.
 */
package kz.gartelor.sign.exceptions;

public class SignerException extends RuntimeException {

    public SignerException(String message, Throwable cause) {
        super(message, cause);
    }
}
