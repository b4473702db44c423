/*
 * Contract for request handlers, which read the request and fill the given response in place.
 */
package kz.gartelor.sign.handler;

import kz.gartelor.sign.payload.Request;
import kz.gartelor.sign.payload.Response;

public interface Handler<Req extends Request, Resp extends Response<?>> {

    void handle(Req req, Resp resp);
}
