/*
 * Password section: a labeled, revealable password field, an error alert and an optional TTL
 * selector. A listener on the password text shows a Cyrillic warning whenever the current text
 * contains Cyrillic characters and hides it otherwise. Callers read the password and the chosen
 * TTL through getters.
 */
package kz.gartelor.sign.ui.components;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import kz.gartelor.sign.provider.LocalizedMessageProvider;
import kz.gartelor.sign.ui.UiHelper;
import kz.gartelor.sign.utils.CyrillicUtils;

public class PasswordFrame extends VBox {

    private final PasswordFieldWithToggle passwordFieldWithToggle;
    private final TTLFrame ttlFrame;
    private final ErrorAlert errorAlert;

    public PasswordFrame() {
        // The default form shows the TTL selector.
        this(true);
    }

    public PasswordFrame(boolean isShowTTLFrame) {
        setSpacing(UiHelper.FORM_SPACING);
        var passwordLabel = new Label(LocalizedMessageProvider.getMessage("password-frame.label"));
        passwordLabel.getStyleClass().add("label-strong");
        passwordLabel.setGraphic(UiHelper.getIcon("key", UiHelper.ICON_SIZE, UiHelper.ICON_SIZE));
        passwordFieldWithToggle = new PasswordFieldWithToggle();
        // The listener reads errorAlert, which is assigned only later, but it runs only on text
        // changes, after construction has finished.
        initPasswordInputListener();
        var labelBox = new HBox(passwordLabel);
        labelBox.setSpacing(UiHelper.FORM_ITEM_H_SPACING);
        ttlFrame = new TTLFrame();
        ttlFrame.setVisible(isShowTTLFrame);
        // Unmanaging as well as hiding means a hidden selector takes no layout space.
        ttlFrame.setManaged(isShowTTLFrame);
        errorAlert = new ErrorAlert();
        setAlignment(Pos.CENTER_LEFT);
        getChildren().addAll(labelBox, passwordFieldWithToggle, errorAlert, ttlFrame);

    }

    private void initPasswordInputListener() {
        passwordFieldWithToggle.getPasswordField()
                .textProperty()
                .addListener((observable, oldValue, newValue) -> {
                    // Checks the whole new text on every change, so the alert reflects the current
                    // value, including pasted or deleted text.
                    if (CyrillicUtils.containsCyrillic(newValue)) {
                        errorAlert.showMessage(LocalizedMessageProvider.getMessage("error.alert.password-contains-cyrillic"));
                    } else {
                        errorAlert.hideMessage();
                    }
                });
    }

    public String getPassword() {
        return passwordFieldWithToggle.getPassword();
    }

    /**
     * Seconds from TTLFrame; 0 when nothing is selected.
     */
    public Long getPasswordTTL() {
        return ttlFrame.getSelectedTTL();
    }

    public ErrorAlert getErrorAlert() {
        return errorAlert;
    }

    public void reset() {
        passwordFieldWithToggle.reset();
        ttlFrame.selectFirst();
    }

    public void setShowPasswordTTL(boolean isShow) {
        ttlFrame.setVisible(isShow);
        ttlFrame.setManaged(isShow);
    }
}
