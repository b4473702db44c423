/*
 * Accessor contract for requests that name a key store type, a locale and window coordinates, each
 * with a getter and setter.
 */
package kz.gartelor.sign.payload;

import kz.gartelor.sign.payload.coordinates.WindowCoordinates;

public interface KeyStoreRequest extends Request {

    String getKeyStoreType();

    void setKeyStoreType(String keyStoreType);

    String getLocale();

    void setLocale(String locale);

    WindowCoordinates getCoordinates();

    void setCoordinates(WindowCoordinates coordinates);
}
