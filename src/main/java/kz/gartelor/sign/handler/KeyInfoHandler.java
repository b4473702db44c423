/*
 * Lets the user choose a key store in a JavaFX window and returns information about its first key.
 * The first showing may ask to open a store; initKeyInfo then loads the store with the entered
 * path and password, and the window is shown again. OK with a loaded key fills the response and
 * stores the key info and store path, while cancel fails the response. Known key store errors show
 * an alert in the window and run handle again.
 */
package kz.gartelor.sign.handler;

import java.security.KeyStore;
import java.util.List;
import java.util.Objects;

import kz.gartelor.sign.exceptions.KeyStoreInvalidAliasException;
import kz.gartelor.sign.exceptions.KeyStoreInvalidPasswordException;
import kz.gartelor.sign.exceptions.KeyStoreLoadException;
import kz.gartelor.sign.exceptions.KeyStoreNotFoundException;
import kz.gartelor.sign.payload.coordinates.WindowCoordinates;
import kz.gartelor.sign.payload.keyinfo.KeyInfo;
import kz.gartelor.sign.payload.keyinfo.KeyInfoRequest;
import kz.gartelor.sign.payload.keyinfo.KeyInfoResponse;
import kz.gartelor.sign.provider.BundleLog;
import kz.gartelor.sign.provider.LocalizedMessageProvider;
import kz.gartelor.sign.ui.UiHelper;
import kz.gartelor.sign.ui.components.WindowResultType;
import kz.gartelor.sign.ui.dialog.keyinfo.KeyStoreWindowProps;
import kz.gartelor.sign.utils.KeyInfoStorage;
import kz.gartelor.sign.utils.KeyStoreHelper;
import kz.gartelor.sign.utils.KeyStorePathStorage;

public class KeyInfoHandler implements Handler<KeyInfoRequest, KeyInfoResponse> {

    /**
     * Per-call state: handle overwrites these fields, so one instance must not serve two requests
     * at once.
     */
    private KeyInfoRequest request;
    private KeyInfoResponse response;

    private KeyStore keyStore;

    private WindowCoordinates coordinates;
    /**
     * Stays null until a store with at least one key is loaded; OK without it leaves the response
     * untouched.
     */
    private KeyInfo keyInfo;
    private KeyStoreWindowProps keyStoreWindowProps;

    KeyInfoHandler() {
    }

    @Override
    public void handle(KeyInfoRequest request, KeyInfoResponse response) {
        LocalizedMessageProvider.init(request.getLocale());
        this.request = request;
        this.response = response;
        coordinates = request.getCoordinates();
        initKeyStoreWindowProps();
        try {
            WindowResultType resultType = UiHelper.getKeyInfoWindow(coordinates).show(keyStoreWindowProps);
            if (resultType.equals(WindowResultType.OPEN_KEY_INFO))  {
                initKeyInfo();
                resultType = UiHelper.getKeyInfoWindow(coordinates).show(keyStoreWindowProps);
            }

            // Cancel ends the call with a failed response that carries a message code rather than
            // display text.
            if (resultType.equals(WindowResultType.CANCEL))  {
                response.setMessage("signing_cancelled_by_user");
                response.setSuccess(false);
                UiHelper.closeKeyInfoWindow();
                return;
            }

            if (resultType.equals(WindowResultType.OK) && Objects.nonNull(keyInfo)) {
                response.setBody(keyInfo);
                response.setSuccess(true);

                // The key info and path are stored only after the response is filled, so what is
                // stored matches what was returned.
                saveKeyInfo();
                UiHelper.closeKeyInfoWindow();
            }
        } catch (KeyStoreInvalidPasswordException e) {
            UiHelper.getKeyInfoWindow(coordinates)
                    .showErrorPassword(LocalizedMessageProvider.getMessage("error.alert.invalid-password"));
            BundleLog.LOG.error(e.getMessage(), e);
            // Retry by recursion on the same request and response; the window reopens with the
            // alert, and each further failure adds a stack frame.
            handle(request, response);
        } catch (KeyStoreInvalidAliasException e) {
            UiHelper.getKeyInfoWindow(coordinates)
                    .showErrorKeystore(LocalizedMessageProvider.getMessage("error.alert.cert-mismatch-profile"));
            BundleLog.LOG.error(e.getMessage(), e);
            handle(request, response);
        } catch (KeyStoreNotFoundException e) {
            UiHelper.getKeyInfoWindow(coordinates)
                    .showErrorKeystore(LocalizedMessageProvider.getMessage("error.alert.keystore-not-found"));
            BundleLog.LOG.error(e.getMessage(), e);
            handle(request, response);
        } catch (KeyStoreLoadException e) {
            UiHelper.getKeyInfoWindow(coordinates)
                    .showErrorKeystore(LocalizedMessageProvider.getMessage("error.alert.key-store-load"));
            BundleLog.LOG.error(e.getMessage(), e);
            handle(request, response);
        } catch (Exception e) {
            UiHelper.getKeyInfoWindow(coordinates)
                    .showErrorCommon(LocalizedMessageProvider.getMessage("error.alert.unknown-error"));
            BundleLog.LOG.error(e.getMessage(), e);
        }
    }

    private void initKeyStoreWindowProps() {
        keyStoreWindowProps = new KeyStoreWindowProps();
    }

    /**
     * Uses the path and password the window collected and the type from the request; anything
     * thrown here reaches the catch blocks in handle.
     */
    private void initKeyInfo() {
        keyStore = KeyStoreHelper.loadKeyStore(keyStoreWindowProps.getKeyStorePath(),
                request.getKeyStoreType(), keyStoreWindowProps.getPassword());
        List<KeyInfo> keyInfoList = KeyStoreHelper.getKeyInfoList(keyStore, keyStoreWindowProps.getPassword());
        // Only the first key is used; an empty store leaves keyInfo unchanged.
        if (!keyInfoList.isEmpty()) {
            this.keyInfo = keyInfoList.get(0);
            keyStoreWindowProps.setKeyInfoSaving(new KeyInfoStorage.KeyInfoSaving(keyInfo));
        }
    }

    /**
     * Mapping the alias to the path is what lets SignatureHandlerHelper find this store for later
     * sign requests.
     */
    private void saveKeyInfo() {
        KeyInfoStorage.save(keyStoreWindowProps.getKeyInfoSaving());
        KeyStorePathStorage.savePath(keyInfo.getAlias(), keyStoreWindowProps.getKeyStorePath());
    }
}
