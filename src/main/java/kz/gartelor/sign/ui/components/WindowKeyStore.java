/*
 * Base for dialogs that show the shared keystore-and-password content, with methods to show errors
 * on its two alerts. The constructor builds the content on the window's stage, picks up the error
 * alerts of its keystore and password frames, then sets the coordinates and adds the content.
 */
package kz.gartelor.sign.ui.components;

import javafx.application.Platform;

import kz.gartelor.sign.payload.coordinates.WindowCoordinates;

public abstract class WindowKeyStore extends Window {
    protected KeyStoreContent content;
    protected ErrorAlert errorAlertPassword;
    protected ErrorAlert errorAlertKeyStore;
    protected WindowKeyStore(WindowCoordinates coordinates){
        super(coordinates);
        content = new KeyStoreContent(stage);
        errorAlertKeyStore = content.getKeystoreFrame().getErrorAlert();
        errorAlertPassword = content.getPasswordFrame().getErrorAlert();
        this.coordinates = coordinates;
        initStageCoordinates();
        addContent(content);
    }
    /**
     * Platform.runLater queues the update on the JavaFX application thread, so these methods can
     * be called from worker threads.
     */
    public void showErrorKeystore(String message) {
        Platform.runLater(() -> errorAlertKeyStore.showMessage(message));
    }

    public void showErrorPassword(String message) {
        Platform.runLater(() -> errorAlertPassword.showMessage(message));
    }

    public void showErrorCommon(String message) {
        Platform.runLater(() -> errorAlertPassword.showMessage(message));
    }
    /**
     * Runs without runLater; the subclasses call it from button handlers, which run on the JavaFX
     * thread.
     */
    protected void hideAlerts() {
        errorAlertKeyStore.hideMessage();
        errorAlertPassword.hideMessage();
    }
}
