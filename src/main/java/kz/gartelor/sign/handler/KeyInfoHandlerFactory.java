/*
 * Hands out a new KeyInfoHandler on each call; nothing is cached.
 */
package kz.gartelor.sign.handler;

public interface KeyInfoHandlerFactory {

    static KeyInfoHandler createInstance() {
        return new KeyInfoHandler();
    }

}
