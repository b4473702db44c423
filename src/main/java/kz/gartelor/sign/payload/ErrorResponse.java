/*
 * Builds the failure reply: the constructor forces success to false and keeps the message, and
 * toJson writes only those two fields as one flat JSON object.
 */
package kz.gartelor.sign.payload;

import org.json.JSONStringer;
import org.json.JSONWriter;

public class ErrorResponse extends AbstractResponse<String> {

    public ErrorResponse(String message) {
        this.success = false;
        this.message = message;
    }

    @Override
    public String toJson() {
        // A null message is written as JSON null, so the message key stays present.
        JSONWriter json = new JSONStringer()
                .object()
                .key(PayloadConstants.FIELD_NAME_SUCCESS).value(success)
                .key(PayloadConstants.FIELD_NAME_MESSAGE).value(message)
                .endObject();

        return json.toString();
    }
}
