/*
 * Collects signed documents for a sign call and writes them as {success, message,
 * body:{result:[...]}}. The constructor creates an empty Body, addDoc appends to its list, and
 * toJson maps each SignedDoc, in insertion order, to an object with id, name and signedBase64.
 */
package kz.gartelor.sign.payload.sign;

import java.util.ArrayList;
import java.util.List;

import kz.gartelor.sign.payload.AbstractResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONStringer;

public class SignatureResponse extends AbstractResponse<SignatureResponse.Body> {

  public SignatureResponse() {
    super();
    body = new Body();
  }

  public void addDoc(SignedDoc signedDoc) {
    body.result.add(signedDoc);
  }

  @Override
  public String toJson() {
    // JSONObject.put drops a key whose value is null, so a document without a name or id has no
    // such field. With no documents added, result is an empty array.
    JSONArray docs = new JSONArray();
    body.result.forEach(doc -> docs.put(
        new JSONObject().put("id", doc.getId())
                        .put("name", doc.getName())
                        .put("signedBase64", doc.getSignedBase64())));
    return new JSONStringer().object()
                             .key("success")
                             .value(success)
                             .key("message")
                             .value(String.valueOf(message))
                             .key("body")
                             .object()
                             .key("result")
                             .value(docs)
                             .endObject()
                             .endObject()
                             .toString();
  }

  public static class Body {

    public List<SignedDoc> result = new ArrayList<>();

    public Body() {
    }

    public List<SignedDoc> getResult() {
      return result;
    }

    public void setResult(List<SignedDoc> result) {
      this.result = result;
    }
  }
}
