/*
 * Shared UI constants, classpath resource loading and the two process-wide dialog instances.
 * getSignWindow and getKeyInfoWindow build one window each on first use and afterwards reuse it,
 * only moving it to the new coordinates. The matching close methods close the window and clear the
 * cached field, so the next get builds a fresh one.
 */
package kz.gartelor.sign.ui;

import java.util.Objects;

import javafx.application.Platform;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

import kz.gartelor.sign.payload.coordinates.WindowCoordinates;
import kz.gartelor.sign.ui.dialog.keyinfo.KeyInfoWindow;
import kz.gartelor.sign.ui.dialog.sign.SignWindow;

public class UiHelper {

    /**
     * Cached dialogs; null means the next get call must build a new one.
     */
    private static KeyInfoWindow keyInfoWindow;
    private static SignWindow signWindow;

    /**
     * Fixed window size in pixels; Window also uses it to center the stage on a monitor.
     */
    public static final int WINDOW_WIDTH = 650;
    public static final int WINDOW_HEIGHT = 650;

    public static final double ROOT_PADDING = 45;
    public static final double ROOT_SPACING = 45;

    public static final double FORM_SPACING = 5;
    public static final double FORM_ITEM_H_SPACING = 5;
    public static final double FORM_ITEM_V_SPACING = 5;

    public static final double FORM_FIELD_HEIGHT = 45;

    public static final double ICON_SIZE = 20;

    /**
     * Загрузка иконки
     *
     * @param name   имя иконки
     * @param width  ширина
     * @param height высота
     * @return ImageView
     */
    public static ImageView getIcon(String name, double width, double height) {
        // The name is a file stem, e.g. "warning" resolves to /kz/gartelor/sign/icons/warning.png;
        // a missing resource makes requireNonNull throw NullPointerException before Image is
        // built.
        var iconImage = new Image(Objects.requireNonNull(UiHelper.class
                .getResource(String.format("/kz/gartelor/sign/icons/%s.png", name))
        ).toExternalForm());
        var imageView = new ImageView(iconImage);
        imageView.setFitWidth(width);
        imageView.setFitHeight(height);
        return imageView;
    }

    /**
     * Получение УРЛ до style.css
     *
     * @return String - style.css
     */
    public static String getStyleSheet() {
        // Returned as a URL string because Scene stylesheets are given as URL strings.
        return Objects.requireNonNull(
                        UiHelper.class.getResource("/kz/gartelor/sign/styles/style.css"))
                .toExternalForm();
    }

    public static Image getAppIcon() {
        return new Image(Objects.requireNonNull(
                        UiHelper.class.getResourceAsStream("/kz/gartelor/sign/icons/agreement.png")));
    }

    public static SignWindow getSignWindow(WindowCoordinates windowCoordinates) {
        if (Objects.isNull(signWindow)) {
            // Keeps the JavaFX runtime running after its last window closes, so the dialog can be
            // closed and opened again later.
            Platform.setImplicitExit(false);
            signWindow = SignWindow.init(windowCoordinates);
        } else {
            signWindow.updateCoordinates(windowCoordinates);
        }
        return signWindow;
    }

    /**
     * Reports only whether a cached instance exists, i.e. between getSignWindow and
     * closeSignWindow, not whether its stage is showing.
     */
    public static boolean isSignWindowOpen() {
        return Objects.nonNull(signWindow);
    }

    public static void closeSignWindow() {
        if (Objects.nonNull(signWindow)) {
            signWindow.close();
            signWindow = null;
        }
    }

    public static KeyInfoWindow getKeyInfoWindow(WindowCoordinates windowCoordinates) {
        if (Objects.isNull(keyInfoWindow)) {
            Platform.setImplicitExit(false);
            keyInfoWindow = KeyInfoWindow.init(windowCoordinates);
        } else {
            keyInfoWindow.updateCoordinates(windowCoordinates);
        }
        return keyInfoWindow;
    }

    public static void closeKeyInfoWindow() {
        if (Objects.nonNull(keyInfoWindow)) {
            keyInfoWindow.close();
            keyInfoWindow = null;
        }
    }
}
