/*
 * Returns a new SignatureHandler on each call; no instance is reused.
 */
package kz.gartelor.sign.handler;

public interface SignatureHandlerFactory {

    static SignatureHandler createInstance() {
        return new SignatureHandler();
    }
}
