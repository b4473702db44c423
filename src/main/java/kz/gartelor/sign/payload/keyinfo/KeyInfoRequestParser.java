/*
 * Builds a key info request from a non-null JSON object. It fills in the store type and the
 * locale, using the defaults when they are absent.
 */
package kz.gartelor.sign.payload.keyinfo;

import kz.gartelor.sign.payload.PayloadConstants;
import kz.gartelor.sign.payload.coordinates.WindowCoordinates;
import kz.gartelor.sign.payload.coordinates.WindowCoordinatesParser;

import org.json.JSONObject;

public class KeyInfoRequestParser {

    private KeyInfoRequestParser() { }

    public static KeyInfoRequest parse(JSONObject jsonObj) {
        KeyInfoRequest keyInfoRequest = new KeyInfoRequest();

        // An absent key falls back to the default, so {} yields keyStoreType PKCS12 and locale ru.
        String keyStoreType = jsonObj.optString(PayloadConstants.FIELD_NAME_KEYSTORE_TYPE, PayloadConstants.DEFAULT_VALUE_KEYSTORE_TYPE);
        keyInfoRequest.setKeyStoreType(keyStoreType);

        String locale = jsonObj.optString(PayloadConstants.FIELD_NAME_LOCALE, PayloadConstants.DEFAULT_VALUE_LOCALE);
        keyInfoRequest.setLocale(locale);

        // If coordinates is not an object, optJSONObject returns null, so null is set. Without the
        // key, the setter is skipped.
        if (jsonObj.has(PayloadConstants.FIELD_NAME_COORDINATES)) {
            WindowCoordinates coordinates = WindowCoordinatesParser
                    .parse(jsonObj.optJSONObject(PayloadConstants.FIELD_NAME_COORDINATES));
            keyInfoRequest.setCoordinates(coordinates);
        }

        return keyInfoRequest;
    }

}
