/*
 * Password input with a press-and-hold reveal button. A PasswordField and a plain TextField are
 * stacked in one StackPane and share their text through a bidirectional binding, with only one of
 * them visible and managed at a time. Pressing the eye label swaps in the plain field and
 * releasing swaps back; getPassword reads the masked field, which holds the same text either way.
 */
package kz.gartelor.sign.ui.components;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;

import kz.gartelor.sign.provider.LocalizedMessageProvider;
import kz.gartelor.sign.ui.UiHelper;

public class PasswordFieldWithToggle extends HBox {

    private final PasswordField passwordField;
    private final TextField passwordVisibleField;
    private final Label toggleButton;
    /**
     * Field initializers run before the constructor body, so both icons exist when the toggle
     * first gets its graphic.
     */
    private final ImageView viewIcon = UiHelper.getIcon("view", UiHelper.ICON_SIZE, UiHelper.ICON_SIZE);
    private final ImageView hideIcon = UiHelper.getIcon("hide", UiHelper.ICON_SIZE, UiHelper.ICON_SIZE);

    public PasswordFieldWithToggle() {
        passwordField = new PasswordField();
        passwordField.setPromptText(LocalizedMessageProvider.getMessage("password-frame.placeholder"));
        passwordField.getStyleClass().add("input-field");
        passwordField.setPrefHeight(UiHelper.FORM_FIELD_HEIGHT);

        passwordVisibleField = new TextField();
        // Starts unmanaged and invisible so only the masked field takes part in layout.
        passwordVisibleField.setManaged(false);
        passwordVisibleField.setVisible(false);
        passwordVisibleField.getStyleClass().add("input-field");
        passwordVisibleField.setPrefHeight(UiHelper.FORM_FIELD_HEIGHT);
        // Keeps both fields on one text, so typing in either reaches listeners on the masked
        // field.
        passwordVisibleField.textProperty().bindBidirectional(passwordField.textProperty());

        toggleButton = new Label();
        toggleButton.setGraphic(viewIcon);
        // Tab skips the eye label and moves only between inputs.
        toggleButton.setFocusTraversable(false);
        toggleButton.getStyleClass().add("show-pass-btn");
        // CENTER_RIGHT alignment puts the label at the field's right edge; this shifts it 10
        // pixels left of that edge.
        toggleButton.setTranslateX(-10);
        initToggleAction();

        var passwordPane = new StackPane(passwordField, passwordVisibleField, toggleButton);
        passwordPane.setAlignment(Pos.CENTER_RIGHT);
        passwordPane.setMaxWidth(Double.MAX_VALUE);
        HBox.setHgrow(passwordPane, Priority.ALWAYS);

        setAlignment(Pos.CENTER_LEFT);
        getChildren().add(passwordPane);
    }

    private void initToggleAction() {
        toggleButton.setOnMousePressed(event -> showPassword());
        toggleButton.setOnMouseReleased(event -> hidePassword());
    }

    private void showPassword() {
        passwordField.setVisible(false);
        passwordField.setManaged(false);
        passwordVisibleField.setVisible(true);
        passwordVisibleField.setManaged(true);
        // Focus follows the shown field so typing continues in it.
        passwordVisibleField.requestFocus();
        toggleButton.setGraphic(hideIcon);
    }

    private void hidePassword() {
        passwordVisibleField.setVisible(false);
        passwordVisibleField.setManaged(false);
        passwordField.setVisible(true);
        passwordField.setManaged(true);
        passwordField.requestFocus();
        toggleButton.setGraphic(viewIcon);
    }

    /**
     * Package-private so PasswordFrame can listen to text changes.
     */
    PasswordField getPasswordField() {
        return passwordField;
    }

    public String getPassword() {
        return passwordField.getText();
    }

    public void reset() {
        // Because of the binding, either assignment clears both fields.
        passwordField.setText("");
        passwordVisibleField.setText("");
    }

    public Label getToggleButton() {
        return toggleButton;
    }
}
