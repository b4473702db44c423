package kz.gartelor.sign.payload.coordinates;

/**
 * A point on the screen; the window is centred on the monitor that holds it.
 */
public class WindowCoordinates {

    private final int x;
    private final int y;

    public WindowCoordinates(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
