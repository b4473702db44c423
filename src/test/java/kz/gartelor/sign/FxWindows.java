package kz.gartelor.sign;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.scene.Scene;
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
        Window window = shownWindow();
        Platform.runLater(() -> window.fireEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSE_REQUEST)));
    }

    /**
     * Waits up to 20 seconds for a window to show, then does on the FX thread what a user does in
     * its scene, and returns once that is done.
     */
    public static void useShownWindow(Consumer<Scene> user) throws Exception {
        Window window = shownWindow();
        CompletableFuture<Void> used = new CompletableFuture<>();
        Platform.runLater(() -> {
            user.accept(window.getScene());
            used.complete(null);
        });
        used.get(5, TimeUnit.SECONDS);
    }

    /**
     * Waits up to 20 seconds for the thread to wait, as a handler does for the user's answer.
     */
    public static void awaitWaiting(Thread thread) throws Exception {
        for (int i = 0; i < 200 && thread.getState() != Thread.State.WAITING; i++) {
            Thread.sleep(100);
        }
    }

    private static Window shownWindow() throws Exception {
        for (int i = 0; i < 200; i++) {
            CompletableFuture<Window> shown = new CompletableFuture<>();
            Platform.runLater(() -> shown.complete(
                    Window.getWindows().stream().filter(Window::isShowing).findFirst().orElse(null)));
            Window window = shown.get(5, TimeUnit.SECONDS);
            if (window != null) {
                Thread.sleep(300);
                return window;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("No window was shown");
    }
}
