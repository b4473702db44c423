/*
 * Signing dialog built on the shared keystore content, with one action row: its sign button
 * confirms and its cancel button closes. show preloads the keystore path and the saved key info
 * from the props when they are present. Pressing sign writes the selected path, password and
 * password TTL back into the same props and sets the OK result. The props object therefore both
 * feeds the dialog and carries the user's input out.
 */
package kz.gartelor.sign.ui.dialog.sign;

import java.util.Objects;

import javafx.application.Platform;

import kz.gartelor.sign.payload.coordinates.WindowCoordinates;
import kz.gartelor.sign.provider.LocalizedMessageProvider;
import kz.gartelor.sign.ui.components.WindowActionFrame;
import kz.gartelor.sign.ui.components.WindowKeyStore;
import kz.gartelor.sign.ui.components.WindowResultType;

public class SignWindow extends WindowKeyStore {
    protected WindowActionFrame actionButtons;
    /**
     * Assigned by show and written by the sign handler, so show has to run before the sign button
     * is pressed.
     */
    private SignWindowProps props;

    public static SignWindow init(WindowCoordinates coordinates) {
        return new SignWindow(coordinates);
    }

    private SignWindow(WindowCoordinates coordinates){
        super(coordinates);
        initSignAction();
        addContent(actionButtons);
    }

    public WindowResultType show(SignWindowProps props) {
        this.props = props;

        Platform.runLater(() -> {
            // Null fields are skipped, so the keystore frame keeps its current path and the key
            // info frame stays unchanged.
            if (Objects.nonNull(props.getKeyStorePath())) {
                content.getKeystoreFrame().setKeystorePath(props.getKeyStorePath());
            }
            if (Objects.nonNull(props.getKeyInfoSaving())) {
                content.getKeyInfoFrame().showKeyInfo(props.getKeyInfoSaving());
            }
        });
        return super.show();
    }

    private void initSignAction(){
        actionButtons = new WindowActionFrame(LocalizedMessageProvider.getMessage("action-frame.sign.text"), "agreement");
        actionButtons.setOnAction(new WindowActionFrame.Action() {
            @Override
            public void onOk() {
                props.setKeyStorePath(content.getKeystoreFrame().getSelectedKeystorePath());
                props.setPassword(content.getPasswordFrame().getPassword());
                props.setPasswordTTL(content.getPasswordFrame().getPasswordTTL());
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
}
