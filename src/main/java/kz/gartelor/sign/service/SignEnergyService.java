/*
 * Serves as the entry point: it takes a JSON command, reads its method and args, and dispatches to
 * the ping, key info or sign path. Each path parses args into a request, creates an empty
 * response, lets the matching handler fill it, and returns the response as JSON. The three
 * handlers are created once when the class loads and are shared by every call.
 */
package kz.gartelor.sign.service;

import java.util.Objects;

import kz.gartelor.sign.handler.KeyInfoHandler;
import kz.gartelor.sign.handler.KeyInfoHandlerFactory;
import kz.gartelor.sign.handler.PingHandler;
import kz.gartelor.sign.handler.PingHandlerFactory;
import kz.gartelor.sign.handler.SignatureHandler;
import kz.gartelor.sign.handler.SignatureHandlerFactory;
import kz.gartelor.sign.payload.ErrorResponse;
import kz.gartelor.sign.payload.keyinfo.KeyInfoRequest;
import kz.gartelor.sign.payload.keyinfo.KeyInfoRequestParser;
import kz.gartelor.sign.payload.keyinfo.KeyInfoResponse;
import kz.gartelor.sign.payload.ping.PingRequest;
import kz.gartelor.sign.payload.ping.PingRequestParser;
import kz.gartelor.sign.payload.ping.PingResponse;
import kz.gartelor.sign.payload.sign.SignatureRequest;
import kz.gartelor.sign.payload.sign.SignatureRequestParser;
import kz.gartelor.sign.payload.sign.SignatureResponse;
import kz.gov.pki.osgi.layer.api.ModuleService;

import org.json.JSONObject;

public class SignEnergyService implements ModuleService {

  private static final PingHandler      pingHandler     = PingHandlerFactory.createInstance();
  private static final KeyInfoHandler   keyInfoHandler  = KeyInfoHandlerFactory.createInstance();
  private static final SignatureHandler signatureHandler= SignatureHandlerFactory.createInstance();

  @Override
  public String process(String jsonString, String jsonAddInfo) {
    // An unknown method is rejected before args are looked at, so a bad method with missing args
    // still gives method_not_defined.
    final JSONObject jsonObj = new JSONObject(jsonString);
    ServiceMethod method = extractMethod(jsonObj);
    if (Objects.isNull(method)) {
      return methodNotDefined();
    }
    // args must be a JSON object, and a missing or non-object value gives arguments_not_found. For
    // example, {"method":"ping","args":{"number":3}} reaches handlePing with number 3.
    JSONObject args = jsonObj.optJSONObject("args");
    if (Objects.isNull(args)) {
      return argumentsNotFound();
    }
    switch (method) {
      case PING:
        return handlePing(args);
      case KEY_INFO:
        return handleKeyInfo(args);
      case SIGN:
        return handleSignature(args);
      // NOT_DEFINED has no case of its own and ends up here.
      default:
        return methodNotDefined();
    }
  }

  private static String handlePing(JSONObject args) {
    PingRequest request = PingRequestParser.parse(args);
    PingResponse response = new PingResponse();
    pingHandler.handle(request, response);
    return response.toJson();
  }

  private String handleKeyInfo(JSONObject args) {
    KeyInfoRequest request = KeyInfoRequestParser.parse(args);
    KeyInfoResponse response = new KeyInfoResponse();
    keyInfoHandler.handle(request, response);
    return response.toJson();
  }

  /**
   * A new request and response are built for each call; only the handler is shared across calls.
   */
  private String handleSignature(JSONObject args) {
    SignatureRequest request = SignatureRequestParser.parse(args);
    SignatureResponse response = new SignatureResponse();
    signatureHandler.handle(request, response);
    return response.toJson();
  }

  private static String methodNotDefined() {
    return new ErrorResponse("method_not_defined").toJson();
  }

  private static String argumentsNotFound() {
    return new ErrorResponse("arguments_not_found").toJson();
  }

  /**
   * getByKey returns null for an unrecognised key, and process turns that null into
   * method_not_defined.
   */
  private static ServiceMethod extractMethod(final JSONObject jsonObj) {
    String jsonMethod = jsonObj.optString("method");
    if (Objects.isNull(jsonMethod)) {
      return ServiceMethod.NOT_DEFINED;
    }

    return ServiceMethod.getByKey(jsonMethod);
  }
}
