/*
 * Picks a screen for a point by checking each screen device's default-configuration bounds in the
 * order the environment returns them. The first screen that contains the point wins, so where
 * bounds overlap the earlier device is chosen.
 */
package kz.gartelor.sign.utils;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

public final class MonitorUtil {

    private MonitorUtil() {}

    /**
     * The screen whose bounds hold the point, else the default screen.
     */
    public static GraphicsDevice getMonitorByCoordinates(int x, int y) {
        GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
        for (GraphicsDevice device : environment.getScreenDevices()) {
            if (device.getDefaultConfiguration().getBounds().contains(x, y)) {
                return device;
            }
        }
        return environment.getDefaultScreenDevice();
    }
}
