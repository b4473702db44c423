/*
 * Mutable holder for the keystore type, locale and window coordinates of a key-info call. It
 * exposes them through the KeyStoreRequest interface, so shared code can read and set them without
 * knowing which kind of request it has.
 */
package kz.gartelor.sign.payload.keyinfo;

import kz.gartelor.sign.payload.KeyStoreRequest;
import kz.gartelor.sign.payload.coordinates.WindowCoordinates;

/**
 * Arguments of a "getKeyInfo" call. Built by KeyInfoRequestParser, which supplies the defaults.
 */
public class KeyInfoRequest implements KeyStoreRequest {

    private String keyStoreType;
    private String locale;
    /**
     * Nothing here fills in a default; each field stays null until its setter is called.
     */
    private WindowCoordinates coordinates;

    @Override
    public String getKeyStoreType() {
        return keyStoreType;
    }

    @Override
    public void setKeyStoreType(String keyStoreType) {
        this.keyStoreType = keyStoreType;
    }

    @Override
    public String getLocale() {
        return locale;
    }

    @Override
    public void setLocale(String locale) {
        this.locale = locale;
    }

    @Override
    public WindowCoordinates getCoordinates() {
        return coordinates;
    }

    @Override
    public void setCoordinates(WindowCoordinates coordinates) {
        this.coordinates = coordinates;
    }
}
