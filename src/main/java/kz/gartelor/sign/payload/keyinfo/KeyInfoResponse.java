/*
 * Serializes a key info reply. Without a body it falls back to the shared error format. Otherwise
 * it copies the key and certificate fields into a nested object and writes that object beside a
 * fixed code.
 */
package kz.gartelor.sign.payload.keyinfo;

import kz.gartelor.sign.payload.AbstractResponse;
import kz.gartelor.sign.payload.ErrorResponse;
import kz.gartelor.sign.payload.PayloadConstants;

import org.json.JSONObject;
import org.json.JSONStringer;
import org.json.JSONWriter;

public class KeyInfoResponse extends AbstractResponse<KeyInfo> {

    /**
     * Without a body (cancelled or failed), only success and the handler's message are written.
     */
    @Override
    public String toJson() {
        // ErrorResponse always writes success as false, whatever this response's own success flag
        // holds.
        if (body == null) {
            return new ErrorResponse(message).toJson();
        }
        // JSONObject.put removes a key whose value is null, so a field the body leaves null is
        // left out of responseObject instead of being written as null.
        JSONObject responseObject = new JSONObject();
        responseObject.put(PayloadConstants.FIELD_NAME_KEY_ALIAS, body.getAlias());
        responseObject.put(PayloadConstants.FIELD_NAME_KEY_ID, body.getKeyId());
        responseObject.put(PayloadConstants.FIELD_NAME_ALGORITHM, body.getAlgorithm());
        responseObject.put(PayloadConstants.FIELD_NAME_SUBJECT_CN, body.getSubjectCn());
        responseObject.put(PayloadConstants.FIELD_NAME_SUBJECT_DN, body.getSubjectDn());
        responseObject.put(PayloadConstants.FIELD_NAME_ISSUER_CN, body.getIssuerCn());
        responseObject.put(PayloadConstants.FIELD_NAME_ISSUER_DN, body.getIssuerDn());
        responseObject.put(PayloadConstants.FIELD_NAME_SERIAL_NUMBER, body.getSerialNumber());
        responseObject.put(PayloadConstants.FIELD_NAME_CERT_NOT_AFTER, body.getCertNotAfter());
        responseObject.put(PayloadConstants.FIELD_NAME_CERT_NOT_BEFORE, body.getCertNotBefore());
        responseObject.put(PayloadConstants.FIELD_NAME_AUTHORITY_KEY_IDENTIFIER, body.getAuthorityKeyIdentifier());
        responseObject.put(PayloadConstants.FIELD_NAME_PEM, body.getPem());

        // The code is written as the string "200", not as a number, and the nested object is
        // written in place, which gives {"code":"200","responseObject":{...}}.
        JSONWriter json = new JSONStringer()
                .object()
                .key(PayloadConstants.FIELD_NAME_CODE).value("200")
                .key(PayloadConstants.FIELD_NAME_RESPONSE_OBJECT).value(responseObject)
                .endObject();

        return json.toString();
    }
}
