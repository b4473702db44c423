/*
 * Opens the sign window for the point (10, 10) and checks, on the FX thread, that its stage is 650
 * by 650 and centred within the bounds of the screen that MonitorUtil picks for that point.
 */
package kz.gartelor.sign.ui.components;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.awt.Rectangle;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import kz.gartelor.sign.FxWindows;
import kz.gartelor.sign.payload.coordinates.WindowCoordinates;
import kz.gartelor.sign.provider.LocalizedMessageProvider;
import kz.gartelor.sign.ui.UiHelper;
import kz.gartelor.sign.ui.dialog.sign.SignWindow;
import kz.gartelor.sign.utils.MonitorUtil;

import org.junit.jupiter.api.Test;

class WindowPlacementTest {

    @Test
    void windowIsCentredOnTheMonitorThatHoldsThePoint() throws Exception {
        FxWindows.startPlatform();
        LocalizedMessageProvider.init("en");
        SignWindow window = UiHelper.getSignWindow(new WindowCoordinates(10, 10));
        Rectangle bounds = MonitorUtil.getMonitorByCoordinates(10, 10).getDefaultConfiguration().getBounds();

        CompletableFuture<double[]> placement = new CompletableFuture<>();
        // Stage properties are read on the FX thread through runLater, and the future hands the
        // values back to the test thread.
        Platform.runLater(() -> placement.complete(new double[]{
                window.stage.getX(), window.stage.getY(), window.stage.getWidth(), window.stage.getHeight()}));

        // For example, a 1920 by 1080 screen at the origin gives x = (1920 - 650) / 2 = 635 and y
        // = (1080 - 650) / 2 = 215.
        assertArrayEquals(new double[]{bounds.x + (bounds.width - 650) / 2.0, bounds.y + (bounds.height - 650) / 2.0,
                650, 650}, placement.get(10, TimeUnit.SECONDS));
        // Closes the window so that later tests looking for a shown window do not find this one.
        UiHelper.closeSignWindow();
    }
}
