/*
 * Base for dialogs whose caller blocks until the user is done. The constructor builds the stage on
 * the JavaFX thread and waits on lock until the build signals, so stage, scene and root exist when
 * it returns. show() displays the stage and blocks again until a lockNotify, then returns
 * resultType. close(), the window close button and minimizing each set CANCEL, wake the waiter and
 * close the stage.
 */
package kz.gartelor.sign.ui.components;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import kz.gartelor.sign.payload.coordinates.WindowCoordinates;
import kz.gartelor.sign.provider.LocalizedMessageProvider;
import kz.gartelor.sign.ui.UiHelper;
import kz.gartelor.sign.utils.MonitorUtil;

public class Window {
    /**
     * Monitor that hands control between the JavaFX thread and the thread blocked in the
     * constructor or show().
     */
    protected final Object lock = new Object();
    protected WindowResultType resultType;
    protected Stage stage;
    protected Scene scene;
    protected WindowCoordinates coordinates;
    protected VBox root;

    /**
     * Must not run on the JavaFX application thread, since it waits for a runLater task that only
     * that thread can run.
     */
    protected Window(WindowCoordinates windowCoordinates) {
        // The lock is held until lockWait releases it, so the build cannot notify before the wait.
        synchronized (lock) {
            Platform.runLater(() -> {
                stage = new Stage();
                stage.setTitle(LocalizedMessageProvider.getMessage("window.title"));
                stage.initStyle(StageStyle.DECORATED);
                stage.setResizable(false);
                stage.setAlwaysOnTop(true);
                stage.getIcons().add(UiHelper.getAppIcon());
                stage.setOnCloseRequest(event -> {
                    // Consuming the event stops the default hide, so close() records CANCEL and
                    // wakes the waiting thread before the stage closes.
                    event.consume();
                    close();
                });
                stage.iconifiedProperty().addListener((observable, oldValue, newValue) -> {
                    if (stage.isIconified()) close();
                });
                root = new VBox(UiHelper.ROOT_SPACING);
                root.setPadding(new Insets(UiHelper.ROOT_PADDING));
                root.getStyleClass().add("glass-box");
                root.setAlignment(Pos.TOP_CENTER);
                scene = new Scene(root, UiHelper.WINDOW_WIDTH, UiHelper.WINDOW_HEIGHT);
                scene.setFill(Color.TRANSPARENT);
                scene.getStylesheets().add(UiHelper.getStyleSheet());
                stage.setScene(scene);
                coordinates = windowCoordinates;
                initStageCoordinates();
                lockNotify();
            });
            lockWait();
        }
    }

    /**
     * root is set before the constructor returns, so subclasses may call this after super().
     */
    protected void addContent(Node... nodes) {
        root.getChildren().addAll(nodes);
    }

    public WindowResultType show() {
        Platform.runLater(() -> {
            stage.setIconified(false);
            stage.show();
        });
        // Blocks the caller until close() or another lockNotify; whatever resultType holds at
        // wake-up is returned.
        lockWait();
        return resultType;
    }

    public void updateCoordinates(WindowCoordinates coordinates) {
        Platform.runLater(() -> {
            this.coordinates = coordinates;
            initStageCoordinates();
        });
    }

    public void close() {
        resultType = WindowResultType.CANCEL;
        lockNotify();
        Platform.runLater(() -> stage.close());
    }

    public void lockWait() {
        synchronized (lock) {
            try {
                lock.wait();
            } catch (InterruptedException e) {
                // An interrupt ends the wait early and restores the interrupt flag, so the caller
                // continues with the current resultType, which is null until something sets it.
                Thread.currentThread().interrupt();
            }
        }
    }

    public void lockNotify() {
        synchronized (lock) {
            // Wakes one waiting thread; with none waiting the signal is lost rather than kept for
            // a later wait.
            lock.notify();
        }
    }

    /**
     * Touches the stage, so it must run on the JavaFX thread, which is why updateCoordinates wraps
     * it in runLater.
     */
    protected void initStageCoordinates() {
        if (coordinates != null) {
            var x = coordinates.getX();
            var y = coordinates.getY();
            var targetDevice = MonitorUtil.getMonitorByCoordinates(x, y);
            var bounds = targetDevice.getDefaultConfiguration().getBounds();
            // Centers on the monitor holding the point. Example: bounds x=1920, width=1920 give
            // centerX = 1920 + (1920 - 650) / 2.0 = 2555.
            var centerX = bounds.x + (bounds.width - UiHelper.WINDOW_WIDTH) / 2.0;
            var centerY = bounds.y + (bounds.height - UiHelper.WINDOW_HEIGHT) / 2.0;
            stage.setWidth(UiHelper.WINDOW_WIDTH);
            stage.setHeight(UiHelper.WINDOW_HEIGHT);
            stage.setX(centerX);
            stage.setY(centerY);
        } else {
            // Visual bounds leave out areas such as the taskbar, so the window is centered in the
            // usable area of the primary screen.
            var screenBounds = Screen.getPrimary().getVisualBounds();
            var centerX = screenBounds.getMinX() + (screenBounds.getWidth() - UiHelper.WINDOW_WIDTH) / 2.0;
            var centerY = screenBounds.getMinY() + (screenBounds.getHeight() - UiHelper.WINDOW_HEIGHT) / 2.0;
            stage.setWidth(UiHelper.WINDOW_WIDTH);
            stage.setHeight(UiHelper.WINDOW_HEIGHT);
            stage.setX(centerX);
            stage.setY(centerY);
        }
    }
}
