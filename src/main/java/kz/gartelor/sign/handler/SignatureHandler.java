/*
 * Signs each document of a request with a key from a key store, showing the sign window only when
 * needed. handle builds the window props from the path, password and key info stored for the
 * request's alias. If the path or password is missing, or the window is still open after an error,
 * the window is shown, and cancel ends the call with a failed response. Otherwise the store is
 * loaded, the signing entity is built, every document is signed as CAdES, and the path, password
 * and key info are stored for the alias. Known errors show an alert and run handle again.
 */
package kz.gartelor.sign.handler;

import java.security.KeyStore;

import kz.gartelor.sign.exceptions.KeyStoreInvalidAliasException;
import kz.gartelor.sign.exceptions.KeyStoreInvalidPasswordException;
import kz.gartelor.sign.exceptions.KeyStoreLoadException;
import kz.gartelor.sign.exceptions.KeyStoreNotFoundException;
import kz.gartelor.sign.exceptions.SignerException;
import kz.gartelor.sign.payload.coordinates.WindowCoordinates;
import kz.gartelor.sign.payload.sign.SignatureRequest;
import kz.gartelor.sign.payload.sign.SignatureResponse;
import kz.gartelor.sign.payload.sign.SignedDoc;
import kz.gartelor.sign.provider.BundleLog;
import kz.gartelor.sign.provider.LocalizedMessageProvider;
import kz.gartelor.sign.ui.UiHelper;
import kz.gartelor.sign.ui.components.WindowResultType;
import kz.gartelor.sign.ui.dialog.sign.SignWindowProps;
import kz.gartelor.sign.utils.DigitalSigner;
import kz.gartelor.sign.utils.KeyInfoStorage;
import kz.gartelor.sign.utils.KeyStoreHelper;
import kz.gartelor.sign.utils.KeyStorePasswordStorage;
import kz.gartelor.sign.utils.KeyStorePathStorage;
import kz.gov.pki.provider.utils.model.SigningEntity;

public class SignatureHandler implements Handler<SignatureRequest, SignatureResponse> {

    /**
     * Per-call state that handle sets and the private steps read, so an instance serves one
     * request at a time.
     */
    private SignatureRequest request;
    private SignatureResponse response;

    private KeyStore keyStore;
    private SigningEntity signingEntity;

    private SignWindowProps dialogProps;

    private WindowCoordinates coordinates;

    SignatureHandler() {
    }

    @Override
    public void handle(SignatureRequest request, SignatureResponse response) {
        LocalizedMessageProvider.init(request.getLocale());

        this.request = request;
        this.response = response;
        this.coordinates = request.getCoordinates();

        dialogProps = SignatureHandlerHelper.createProps(request);
        try {
            // After an error the window that holds it is shown, even for a remembered key.
            if (SignatureHandlerHelper.isShowDialog(dialogProps) || UiHelper.isSignWindowOpen()) {
                WindowResultType resultType = UiHelper.getSignWindow(coordinates).show(dialogProps);
                // Only cancel ends early; any other result goes on with the path and password now
                // held in dialogProps.
                if (resultType.equals(WindowResultType.CANCEL))  {
                    response.setMessage("signing_cancelled_by_user");
                    response.setSuccess(false);
                    UiHelper.closeSignWindow();
                    return;
                }
            }
            // Order matters: the store must be loaded before the signing entity is built from it,
            // and every document is signed before anything is stored, so a failed signature stores
            // no path or password.
            initKeyStore();
            initSigningEntity();
            addSignature();
            saveKeyStorePath();
            saveKeyStorePassword();
            saveKeyInfo();
            // Success carries no message; the signed documents are already in the body.
            response.setSuccess(true);
            UiHelper.closeSignWindow();
        } catch (KeyStoreInvalidPasswordException e) {
            UiHelper.getSignWindow(coordinates)
                    .showErrorPassword(LocalizedMessageProvider.getMessage("error.alert.invalid-password"));
            BundleLog.LOG.error(e.getMessage(), e);
            // Recursive retry with the same request and response; each repeated failure adds a
            // stack frame until the user cancels or signing succeeds.
            handle(request, response);
        } catch (KeyStoreInvalidAliasException e) {
            UiHelper.getSignWindow(coordinates)
                    .showErrorKeystore(LocalizedMessageProvider.getMessage("error.alert.cert-mismatch-profile"));
            BundleLog.LOG.error(e.getMessage(), e);
            handle(request, response);
        } catch (KeyStoreNotFoundException e) {
            UiHelper.getSignWindow(coordinates)
                    .showErrorKeystore(LocalizedMessageProvider.getMessage("error.alert.keystore-not-found"));
            BundleLog.LOG.error(e.getMessage(), e);
            handle(request, response);
        } catch (KeyStoreLoadException e) {
            UiHelper.getSignWindow(coordinates)
                    .showErrorKeystore(LocalizedMessageProvider.getMessage("error.alert.key-store-load"));
            BundleLog.LOG.error(e.getMessage(), e);
            handle(request, response);
        } catch (SignerException e) {
            UiHelper.getSignWindow(coordinates)
                    .showErrorCommon(LocalizedMessageProvider.getMessage("error.alert.signer-error"));
            BundleLog.LOG.error(e.getMessage(), e);
            handle(request, response);
        } catch (Exception e) {
            UiHelper.getSignWindow(coordinates)
                    .showErrorCommon(LocalizedMessageProvider.getMessage("error.alert.unknown-error"));
            BundleLog.LOG.error(e.getMessage(), e);
        }
    }

    /**
     * Walks every key in the loaded store and stores key info only for the one whose alias equals
     * the request's; without an alias nothing is stored.
     */
    private void saveKeyInfo() {
        if (request.getKeyAlias() == null) return;
        KeyStoreHelper.getKeyInfoList(keyStore, dialogProps.getPassword())
                .forEach(keyInfo -> {
                    if (keyInfo.getAlias().equals(request.getKeyAlias())) {
                        KeyInfoStorage.KeyInfoSaving keyInfoSaving = new KeyInfoStorage.KeyInfoSaving(keyInfo);
                        KeyInfoStorage.save(keyInfoSaving);
                    }
                });
    }

    /**
     * Lets the next request with this alias skip asking for the path, because createProps finds
     * the path in storage.
     */
    private void saveKeyStorePath() {
        if (request.getKeyAlias() == null) return;
        KeyStorePathStorage.savePath(request.getKeyAlias(), dialogProps.getKeyStorePath());
    }

    private void saveKeyStorePassword() {
        // A zero TTL stores nothing, so this call adds no stored password for the alias.
        if (request.getKeyAlias() == null || dialogProps.getPasswordTTL() == 0L) return;
        KeyStorePasswordStorage.savePassword(request.getKeyAlias(),
                dialogProps.getPassword(),
                dialogProps.getPasswordTTL());
    }

    /**
     * The path and password come from storage or from the window, and the type comes from the
     * request.
     */
    private void initKeyStore() {
        this.keyStore = KeyStoreHelper.loadKeyStore(
                dialogProps.getKeyStorePath(),
                request.getKeyStoreType(),
                dialogProps.getPassword()
        );
    }

    /**
     * Needs the store loaded by initKeyStore and selects the key by the request's alias.
     */
    private void initSigningEntity() {
        this.signingEntity = KeyStoreHelper.createSigningEntity(
                keyStore, request.getKeyAlias(),
                dialogProps.getPassword()
        );
    }

    private void addSignature() {
        // A retry after an error starts again from no documents, so none is answered twice.
        response.getBody().getResult().clear();
        // Documents are signed in request order, and each result keeps the source id and name so
        // callers can match outputs to inputs.
        request.getData().forEach(doc -> {
            // The request's encapsulate, digested and TSA-profile flags are passed unchanged for
            // every document.
            String cAdESBase64 = DigitalSigner.createCAdESBase64(
                    signingEntity,
                    doc.getBase64(),
                    request.isEncapsulate(),
                    request.isDigested(),
                    request.isTsaProfile()
            );

            SignedDoc signedDoc = new SignedDoc();
            signedDoc.setId(doc.getId());
            signedDoc.setName(doc.getName());
            signedDoc.setSignedBase64(cAdESBase64);
            response.addDoc(signedDoc);
        });
    }
}
