/*
 * Vertical stack of the key info panel, the keystore file picker and the password panel, in that
 * order, added to a dialog as one block. The getters hand out the child frames so the owner can
 * read the chosen path and password, fill in key info and show errors.
 */
package kz.gartelor.sign.ui.components;

import javafx.geometry.Pos;
import javafx.scene.layout.VBox;
import javafx.stage.Window;

import kz.gartelor.sign.ui.UiHelper;

public class KeyStoreContent extends VBox {

    private final KeyInfoFrame keyInfoFrame;
    private final KeystoreFrame keystoreFrame;
    private final PasswordFrame passwordFrame;

    public KeyStoreContent(Window ownerWindow) {
        setSpacing(UiHelper.FORM_SPACING);
        setAlignment(Pos.TOP_CENTER);
        keyInfoFrame = new KeyInfoFrame();
        // The owner window is passed on so the file chooser opens as its child.
        keystoreFrame = new KeystoreFrame(ownerWindow);
        passwordFrame = new PasswordFrame();
        getChildren().addAll(keyInfoFrame, keystoreFrame, passwordFrame);
    }

    public KeyInfoFrame getKeyInfoFrame() {
        return keyInfoFrame;
    }

    public KeystoreFrame getKeystoreFrame() {
        return keystoreFrame;
    }

    public PasswordFrame getPasswordFrame() {
        return passwordFrame;
    }
}
