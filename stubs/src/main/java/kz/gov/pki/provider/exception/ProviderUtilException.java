// Stand-in for the crypto provider's utility exception, exported by the local signing host.
package kz.gov.pki.provider.exception;

public class ProviderUtilException extends Exception {

    public ProviderUtilException(String message) {
        super(message);
    }

    public ProviderUtilException(String message, Throwable cause) {
        super(message, cause);
    }
}
