/*
 * Labeled keystore picker: a read-only file field limited to *.p12 files, with an error alert
 * beneath it. The frame never shows the alert itself; callers reach it through getErrorAlert and
 * can preset the path through setKeystorePath.
 */
package kz.gartelor.sign.ui.components;

import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.stage.Window;

import kz.gartelor.sign.provider.LocalizedMessageProvider;
import kz.gartelor.sign.ui.UiHelper;

public class KeystoreFrame extends VBox {

    private final FileChooserTextField keystoreField;
    private final Label label = new Label(LocalizedMessageProvider.getMessage("keystore-frame.label"));
    private final ErrorAlert errorAlert;

    public KeystoreFrame(Window ownerWindow) {
        label.getStyleClass().add("label-strong");
        label.setGraphic(UiHelper.getIcon("certificate", UiHelper.ICON_SIZE, UiHelper.ICON_SIZE));
        keystoreField = new FileChooserTextField(
                ownerWindow,
                LocalizedMessageProvider.getMessage("keystore-frame.placeholder"),
                LocalizedMessageProvider.getMessage("keystore-frame.chooser.title"),
                LocalizedMessageProvider.getMessage("keystore-frame.chooser.filter"),
                "*.p12"
                );
        keystoreField.setPrefHeight(UiHelper.FORM_FIELD_HEIGHT);
        errorAlert = new ErrorAlert();
        setSpacing(UiHelper.FORM_SPACING);
        getChildren().addAll(label, keystoreField, errorAlert);

    }

    /**
     * Returns the field text, which is empty until a file is chosen or a path is set.
     */
    public String getSelectedKeystorePath() {
        return keystoreField.getSelectedFilePath();
    }

    public void setKeystorePath(String keystorePath) {
        keystoreField.setFilePath(keystorePath);
    }

    public ErrorAlert getErrorAlert() {
        return errorAlert;
    }
}
