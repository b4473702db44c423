/*
 * Turns a ping reply into a JSON object of the form {success, message, body:{result}}, reading the
 * success, message and body fields inherited from AbstractResponse. Body holds the single result
 * string.
 */
package kz.gartelor.sign.payload.ping;

import kz.gartelor.sign.payload.AbstractResponse;

import org.json.JSONStringer;

public class PingResponse extends AbstractResponse<PingResponse.Body> {

  @Override
  public String toJson() {
    // A null message is written as the text "null" because of String.valueOf, while a null result
    // is written as JSON null by the stringer.
    return new JSONStringer().object()
                             .key("success")
                             .value(success)
                             .key("message")
                             .value(String.valueOf(message))
                             .key("body")
                             .object()
                             .key("result")
                             .value(body.result)
                             .endObject()
                             .endObject()
                             .toString();
  }

  public static class Body {
    private String result;

    public Body(String result) {
      this.result = result;
    }

    public String getResult() {
      return result;
    }

    public void setResult(String result) {
      this.result = result;
    }
  }
}
