/*
 * Builds a horizontal row with a cancel button followed by an action button, and sends their
 * clicks to one Action callback. Callers pass the action's label and icon name. The cancel label
 * and its close-button icon come from the localized messages and the icon helper. Both buttons are
 * allowed to grow without limit, so together they fill the row's width.
 */
package kz.gartelor.sign.ui.components;

import javafx.scene.control.Button;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

import kz.gartelor.sign.provider.LocalizedMessageProvider;
import kz.gartelor.sign.ui.UiHelper;

public class WindowActionFrame extends HBox {

    private final Button okButton;
    private final Button cancelButton;
    public WindowActionFrame(String actionName, String iconName) {
        this(actionName, iconName, true);
    }
    public WindowActionFrame(String actionName, String iconName, boolean isShowCancelButton) {
        setSpacing(UiHelper.FORM_ITEM_H_SPACING);

        ImageView okView = UiHelper.getIcon(iconName, UiHelper.ICON_SIZE, UiHelper.ICON_SIZE);
        okButton = new Button(actionName, okView);
        okButton.getStyleClass().add("sign-btn");
        okButton.requestFocus();
        okButton.setPrefHeight(UiHelper.FORM_FIELD_HEIGHT);
        okButton.setMaxWidth(Double.MAX_VALUE);

        ImageView cancelView = UiHelper.getIcon("close-button", UiHelper.ICON_SIZE, UiHelper.ICON_SIZE);
        cancelButton = new Button(LocalizedMessageProvider.getMessage("action-frame.cancel.text"), cancelView);
        cancelButton.getStyleClass().add("cancel-btn");
        cancelButton.setPrefHeight(UiHelper.FORM_FIELD_HEIGHT);
        // The flag is applied to both visibility and management: with setManaged(false) the hidden
        // button also leaves the HBox layout, so the action button alone fills the row instead of
        // sharing it with an empty gap.
        cancelButton.setVisible(isShowCancelButton);
        cancelButton.setManaged(isShowCancelButton);
        cancelButton.setMaxWidth(Double.MAX_VALUE);

        HBox.setHgrow(cancelButton, Priority.ALWAYS);
        HBox.setHgrow(okButton, Priority.ALWAYS);

        getChildren().addAll(cancelButton, okButton);
    }

    /**
     * Replaces any earlier handlers on both buttons, so only the most recent Action receives
     * clicks.
     */
    public void setOnAction(Action action){
        okButton.setOnAction(event -> action.onOk());
        cancelButton.setOnAction(event -> action.onCancel());
    }

    public interface Action {
        void onOk();
        void onCancel();
    }
}
