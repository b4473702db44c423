/*
 * Dialog that asks for a keystore and password to open key information, and offers a send action
 * once saved key information is supplied. It holds two action rows, and show leaves exactly one of
 * them visible: the open row when the props carry no saved key info, the send row when they do.
 * Pressing open copies the entered password and the selected keystore path into the props and sets
 * OPEN_KEY_INFO; pressing send sets OK; either cancel button closes the window.
 */
package kz.gartelor.sign.ui.dialog.keyinfo;

import java.util.Objects;

import javafx.application.Platform;

import kz.gartelor.sign.payload.coordinates.WindowCoordinates;
import kz.gartelor.sign.provider.LocalizedMessageProvider;
import kz.gartelor.sign.ui.components.WindowActionFrame;
import kz.gartelor.sign.ui.components.WindowKeyStore;
import kz.gartelor.sign.ui.components.WindowResultType;

public class KeyInfoWindow extends WindowKeyStore {
    protected WindowActionFrame openActions;
    protected WindowActionFrame sendActions;
    /**
     * Assigned by show and written by the open handler, so show has to run before the open button
     * is pressed.
     */
    protected KeyStoreWindowProps props;

    public static KeyInfoWindow init(WindowCoordinates coordinates) {
        return new KeyInfoWindow(coordinates);
    }

    private KeyInfoWindow(WindowCoordinates coordinates) {
        super(coordinates);
        initOpenAction();
        initSendAction();

        // The password TTL control is hidden because this dialog never reads a TTL, unlike
        // SignWindow.
        content.getPasswordFrame().setShowPasswordTTL(false);

        addContent(openActions, sendActions);
        // Only the open row is visible until show picks the row.
        setShowSendAction(false);
    }
    /**
     * Flips the open row, then sets the send row to the opposite of the new open state, so one row
     * stays visible: if open was visible, send becomes the visible row.
     */
    private void switchAction() {
        setShowOpenAction(!openActions.isVisible());
        setShowSendAction(!openActions.isVisible());
    }

    private void setShowOpenAction(boolean isShow) {
        openActions.setVisible(isShow);
        openActions.setManaged(isShow);
    }

    private void setShowSendAction(boolean isShow) {
        sendActions.setVisible(isShow);
        sendActions.setManaged(isShow);
    }
    private void initOpenAction(){
        openActions = new WindowActionFrame(LocalizedMessageProvider.getMessage("action-frame.open.text"), "open");
        openActions.setOnAction(new WindowActionFrame.Action() {
            @Override
            public void onOk() {
                // These props values, together with the OPEN_KEY_INFO result, are what the caller
                // gets back from this dialog.
                props.setPassword(content.getPasswordFrame().getPassword());
                props.setKeyStorePath(content.getKeystoreFrame().getSelectedKeystorePath());
                resultType = WindowResultType.OPEN_KEY_INFO;
                hideAlerts();
                lockNotify();
            }

            @Override
            public void onCancel() {
                close();
            }
        });
    }
    private void initSendAction(){
        sendActions = new WindowActionFrame(LocalizedMessageProvider.getMessage("action-frame.send.text"), "send");
        sendActions.setOnAction(new WindowActionFrame.Action() {
            @Override
            public void onOk() {
                resultType = WindowResultType.OK;
                hideAlerts();
                lockNotify();
            }

            @Override
            public void onCancel() {
                close();
            }
        });
    }

    public WindowResultType show(KeyStoreWindowProps props) {
        this.props = props;

        // The updates are queued on the JavaFX application thread rather than made directly. When
        // saved key info is present, its details are displayed and only the send row is shown;
        // otherwise only the open row is shown.
        Platform.runLater(() -> {
            if (Objects.nonNull(props.getKeyInfoSaving())) {
                content.getKeyInfoFrame().showKeyInfo(props.getKeyInfoSaving());
                setShowOpenAction(false);
                setShowSendAction(true);
            } else {
                setShowOpenAction(true);
                setShowSendAction(false);
            }
        });
        return super.show();
    }
}
