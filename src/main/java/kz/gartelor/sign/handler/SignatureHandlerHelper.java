/*
 * Builds the sign window props from what is stored for a key alias and decides whether the window
 * must be shown. createProps copies the locale, type and coordinates from the request and looks up
 * the stored path, key info and password by alias. isShowDialog asks for the window when the path
 * or password is still null.
 */
package kz.gartelor.sign.handler;

import java.util.Objects;

import kz.gartelor.sign.payload.sign.SignatureRequest;
import kz.gartelor.sign.ui.dialog.sign.SignWindowProps;
import kz.gartelor.sign.utils.KeyInfoStorage;
import kz.gartelor.sign.utils.KeyStorePasswordStorage;
import kz.gartelor.sign.utils.KeyStorePathStorage;

public class SignatureHandlerHelper {

    public static SignWindowProps createProps(SignatureRequest request) {

        SignWindowProps dialogProps = new SignWindowProps();
        dialogProps.setLocale(request.getLocale());
        dialogProps.setKeyStoreType(request.getKeyStoreType());
        dialogProps.setKeyStorePath(getKeyStorePathByAlias(request.getKeyAlias()));
        dialogProps.setKeyInfoSaving(getKeyInfoSaving(request.getKeyAlias()));
        dialogProps.setPassword(getKeyStorePasswordByAlias(request.getKeyAlias()));
        dialogProps.setCoordinates(request.getCoordinates());

        return dialogProps;
    }

    public static boolean isShowDialog(SignWindowProps props) {
        return Objects.isNull(props.getKeyStorePath())
                || Objects.isNull(props.getPassword());
    }

    private static String getKeyStorePathByAlias(String alias) {
        // A null or empty alias skips the storage lookup and leaves the path null, so isShowDialog
        // shows the window.
        if (Objects.isNull(alias) || alias.isEmpty()) {
            return null;
        }
        return KeyStorePathStorage.getPath(alias);
    }

    private static String getKeyStorePasswordByAlias(String alias) {
        if (Objects.isNull(alias) || alias.isEmpty()) {
            return null;
        }
        return KeyStorePasswordStorage.getPassword(alias);
    }

    private static KeyInfoStorage.KeyInfoSaving getKeyInfoSaving(String alias) {
        if (Objects.isNull(alias) || alias.isEmpty()) {
            return null;
        }
        return KeyInfoStorage.get(alias).orElse(null);
    }
}
