/*
 * Mutable holder of the values a signing request carries into and out of SignWindow: locale,
 * keystore path and type, saved key info, password, password TTL, message provider and window
 * coordinates. SignWindow reads the keystore path and key info, and writes back the selected path,
 * password and TTL. It does not touch the remaining fields.
 */
package kz.gartelor.sign.ui.dialog.sign;

import kz.gartelor.sign.payload.coordinates.WindowCoordinates;
import kz.gartelor.sign.provider.LocalizedMessageProvider;
import kz.gartelor.sign.utils.KeyInfoStorage;

public class SignWindowProps {
    private String locale;
    private String keyStorePath;
    private KeyInfoStorage.KeyInfoSaving keyInfoSaving;
    private String keyStoreType;
    private String password;
    /**
     * Because this is a primitive long, it reads 0 rather than null until set. SignWindow sets it
     * from the password frame when sign is pressed.
     */
    private long passwordTTL;
    private LocalizedMessageProvider messages;
    private WindowCoordinates coordinates;

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getKeyStorePath() {
        return keyStorePath;
    }

    public void setKeyStorePath(String keyStorePath) {
        this.keyStorePath = keyStorePath;
    }

    public String getKeyStoreType() {
        return keyStoreType;
    }

    public KeyInfoStorage.KeyInfoSaving getKeyInfoSaving() {
        return keyInfoSaving;
    }

    public void setKeyInfoSaving(KeyInfoStorage.KeyInfoSaving keyInfoSaving) {
        this.keyInfoSaving = keyInfoSaving;
    }

    public void setKeyStoreType(String keyStoreType) {
        this.keyStoreType = keyStoreType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getPasswordTTL() {
        return passwordTTL;
    }

    public void setPasswordTTL(long passwordTTL) {
        this.passwordTTL = passwordTTL;
    }

    public LocalizedMessageProvider getMessages() {
        return messages;
    }

    public void setMessages(LocalizedMessageProvider messages) {
        this.messages = messages;
    }

    public WindowCoordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(WindowCoordinates coordinates) {
        this.coordinates = coordinates;
    }
}
