/*
 * Answers a ping by returning the request's number plus one inside a successful response body.
 */
package kz.gartelor.sign.handler;

import kz.gartelor.sign.payload.ping.PingRequest;
import kz.gartelor.sign.payload.ping.PingResponse;

public class PingHandler implements Handler<PingRequest, PingResponse> {
    PingHandler() {
    }

    @Override
    public void handle(PingRequest request, PingResponse response) {
        // For example, a request number of 4 gives the body text Pong=5.
        int number = request.getNumber() + 1;
        response.setBody(new PingResponse.Body("Pong=" + number));
        response.setSuccess(true);
    }
}
