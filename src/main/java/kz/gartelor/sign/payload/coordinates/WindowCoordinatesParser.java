/*
 * Turns an optional JSON coordinates object into a WindowCoordinates value.
 */
package kz.gartelor.sign.payload.coordinates;

import kz.gartelor.sign.payload.PayloadConstants;

import org.json.JSONObject;

public class WindowCoordinatesParser {

    private WindowCoordinatesParser() { }

    public static WindowCoordinates parse(JSONObject coordinatesJSON) {
        // Null input yields null, so the caller gets no position rather than (0, 0).
        if (coordinatesJSON == null) return null;

        // A missing or non-numeric x or y becomes 0, so {"x":120} gives (120, 0).
        int x = coordinatesJSON.optInt(PayloadConstants.FIELD_NAME_COORDINATES_X, 0);
        int y = coordinatesJSON.optInt(PayloadConstants.FIELD_NAME_COORDINATES_Y, 0);

        return new WindowCoordinates(x, y);
    }

}
