/*
 * Warning row with an icon and a message label that starts hidden; showMessage sets the text and
 * reveals it, hideMessage hides it again.
 */
package kz.gartelor.sign.ui.components;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import kz.gartelor.sign.ui.UiHelper;

public class ErrorAlert extends HBox {

    private final Label messageLabel;

    public ErrorAlert() {
        // Only visibility is toggled and the box stays managed, so its layout space is reserved
        // even while hidden.
        setVisible(false);
        setAlignment(Pos.CENTER_LEFT);
        setSpacing(UiHelper.FORM_ITEM_H_SPACING);
        var icon = UiHelper.getIcon("warning", UiHelper.ICON_SIZE, UiHelper.ICON_SIZE);
        messageLabel = new Label();
        messageLabel.getStyleClass().add("label-error");
        getChildren().addAll(
                icon,
                messageLabel
        );
    }

    public void showMessage(String msg) {
        messageLabel.setText(msg);
        setVisible(true);
    }

    public void hideMessage() {
        setVisible(false);
    }
}
