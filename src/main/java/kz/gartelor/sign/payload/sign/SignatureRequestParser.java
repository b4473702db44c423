/*
 * Turns the args JSON of a sign call into a SignatureRequest. Each element of the data array
 * becomes a DocForSignature, an optional coordinates object goes through WindowCoordinatesParser,
 * and every other setting is read with a default.
 */
package kz.gartelor.sign.payload.sign;

import java.util.ArrayList;
import java.util.List;

import kz.gartelor.sign.payload.coordinates.WindowCoordinates;
import kz.gartelor.sign.payload.coordinates.WindowCoordinatesParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignatureRequestParser {
  public static SignatureRequest parse(JSONObject jsonObj) {
    JSONArray dataArray = jsonObj.optJSONArray("data");
    // An absent data array leaves this list empty rather than null. Each element must be a JSON
    // object, since getJSONObject throws otherwise. Missing id, name or base64 fields become null.
    List<DocForSignature> documents = new ArrayList<>();
    if (dataArray != null) {
      for (int i = 0; i < dataArray.length(); i++) {
        JSONObject docObj = dataArray.getJSONObject(i);
        documents.add(DocForSignature.builder()
                                     .id(docObj.optString("id", null))
                                     .name(docObj.optString("name", null))
                                     .base64(docObj.optString("base64", null))
                                     .build());
      }
    }
    WindowCoordinates coordinates = null;
    if (jsonObj.has("coordinates")) {
      coordinates = WindowCoordinatesParser.parse(jsonObj.optJSONObject("coordinates"));
    }

    // The JSON key alias fills keyAlias. For example, {"data":[]} gives key store type PKCS12,
    // encapsulate true, digested and tsaProfile false, locale ru and null coordinates.
    return SignatureRequest.builder()
                           .keyAlias(jsonObj.optString("alias", null))
                           .keyStoreType(jsonObj.optString("keyStoreType", "PKCS12"))
                           .encapsulate(jsonObj.optBoolean("encapsulate", true))
                           .digested(jsonObj.optBoolean("isDigested", false))
                           .tsaProfile(jsonObj.optBoolean("tsaProfile", false))
                           .locale(jsonObj.optString("locale", "ru"))
                           .data(documents)
                           .coordinates(coordinates)
                           .build();
  }
}
