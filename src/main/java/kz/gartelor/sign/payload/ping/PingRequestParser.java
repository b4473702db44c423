/*
 * Builds a PingRequest from JSON, reading the "number" field and using 0 when it is absent or not
 * numeric.
 */
package kz.gartelor.sign.payload.ping;

import org.json.JSONObject;

public class PingRequestParser {

  public static PingRequest parse(JSONObject jsonObj) {
    int number = jsonObj.optInt("number", 0);

    return PingRequest.builder()
                      .number(number)
                      .build();
  }
}
