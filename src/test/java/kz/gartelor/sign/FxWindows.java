package kz.gartelor.sign;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

/**
 * Starts the JavaFX platform as the bundle's start does, and closes a shown window as a user does.
 * Needs a display, as the README's test command gives with xvfb-run.
 */
public final class FxWindows {

    private FxWindows() { }

    public static void startPlatform() {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException e) {
            // The platform already runs.
        }
    }

    /**
     * Waits up to 20 seconds for a window to show, then asks it to close.
     */
    public static void closeShownWindow() throws Exception {
        for (int i = 0; i < 200; i++) {
            CompletableFuture<Window> shown = new CompletableFuture<>();
            Platform.runLater(() -> shown.complete(
                    Window.getWindows().stream().filter(Window::isShowing).findFirst().orElse(null)));
            Window window = shown.get(5, TimeUnit.SECONDS);
            if (window != null) {
                Thread.sleep(300);
                Platform.runLater(() -> window.fireEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSE_REQUEST)));
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("No window was shown");
    }
}
