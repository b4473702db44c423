/*
 * Mutable holder passed to KeyInfoWindow.show. The caller may set saved key info, which selects
 * the send step; the window fills in the keystore path and password when open is pressed. All
 * fields start as null.
 */
package kz.gartelor.sign.ui.dialog.keyinfo;

import kz.gartelor.sign.utils.KeyInfoStorage;

public class KeyStoreWindowProps {
    private String keyStorePath;
    private KeyInfoStorage.KeyInfoSaving keyInfoSaving;
    private String password;

    public String getKeyStorePath() {
        return keyStorePath;
    }

    public void setKeyStorePath(String keyStorePath) {
        this.keyStorePath = keyStorePath;
    }

    public KeyInfoStorage.KeyInfoSaving getKeyInfoSaving() {
        return keyInfoSaving;
    }

    public void setKeyInfoSaving(KeyInfoStorage.KeyInfoSaving keyInfoSaving) {
        this.keyInfoSaving = keyInfoSaving;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
