/*
 * Creates a fresh PingHandler per call, reaching its package-private constructor.
 */
package kz.gartelor.sign.handler;

public interface PingHandlerFactory {
    static PingHandler createInstance() {
        return new PingHandler();
    }
}
