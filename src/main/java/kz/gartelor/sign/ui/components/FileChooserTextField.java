/*
 * Read-only text field that works as a file picker: a click opens a file chooser filtered to one
 * extension pattern, and the chosen file's absolute path becomes the text returned by
 * getSelectedFilePath.
 */
package kz.gartelor.sign.ui.components;

import javafx.scene.control.TextField;
import javafx.stage.FileChooser;
import javafx.stage.Window;

public class FileChooserTextField extends TextField {

    public FileChooserTextField(Window ownerWindow, String placeholder, String chooserTitle, String extensionDescription, String extensionPattern) {
        setPromptText(placeholder);
        // Not editable, so the text changes only through the chooser or setFilePath.
        setEditable(false);
        getStyleClass().add("keystore-field");
        setOnMouseClicked(event -> {
            var fileChooser = new FileChooser();
            fileChooser.setTitle(chooserTitle);
            fileChooser.getExtensionFilters().add(
                    new FileChooser.ExtensionFilter(extensionDescription, extensionPattern)
            );
            var file = fileChooser.showOpenDialog(ownerWindow);
            // A cancelled dialog returns null and keeps the previous path.
            if (file != null) setText(file.getAbsolutePath());
        });
    }

    public String getSelectedFilePath() {
        return getText();
    }

    public void setFilePath(String filePath) {
        setText(filePath);
    }
}
