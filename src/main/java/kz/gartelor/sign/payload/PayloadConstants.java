/*
 * Holds the shared JSON key names and default values, so the writers and parsers of the reply and
 * request formats agree on one spelling. Renaming any value changes the wire format both sides
 * read.
 */
package kz.gartelor.sign.payload;

public final class PayloadConstants {

    /**
     * The private constructor and the final class keep this a pure holder of constants that is
     * never instantiated.
     */
    private PayloadConstants() { }

    public static final String SIGN_ENERGY_MODULE_NAME = "kz.gartelor.sign.SignEnergy";
    public static final String SIGN_ENERGY_PACKAGE = "kz.gartelor.sign";

    /**
     * The parsers fall back to these two defaults when a request omits keyStoreType or locale.
     */
    public static final String DEFAULT_VALUE_KEYSTORE_TYPE = "PKCS12";
    public static final String DEFAULT_VALUE_LOCALE = "ru";

    public static final String FIELD_NAME_MODULE = "module";
    public static final String FIELD_NAME_METHOD = "method";
    public static final String FIELD_NAME_ARGS = "args";
    public static final String FIELD_NAME_BODY = "body";

    /**
     * ErrorResponse writes success and message, and KeyInfoResponse writes code and
     * responseObject.
     */
    public static final String FIELD_NAME_RESULT = "result";
    public static final String FIELD_NAME_SUCCESS = "success";
    public static final String FIELD_NAME_MESSAGE = "message";
    public static final String FIELD_NAME_VERSION = "version";
    public static final String FIELD_NAME_CODE = "code";
    public static final String FIELD_NAME_RESPONSE_OBJECT = "responseObject";

    /**
     * KeyInfoResponse writes these keys, from alias to pem, inside the nested responseObject, one
     * per certificate or key field.
     */
    public static final String FIELD_NAME_KEY_ALIAS = "alias";
    public static final String FIELD_NAME_KEYSTORE_TYPE = "keyStoreType";
    public static final String FIELD_NAME_TSA_PROFILE = "tsaProfile";
    public static final String FIELD_NAME_KEY_ID = "keyId";
    public static final String FIELD_NAME_ALGORITHM = "algorithm";
    public static final String FIELD_NAME_SUBJECT_CN = "subjectCn";
    public static final String FIELD_NAME_SUBJECT_DN = "subjectDn";
    public static final String FIELD_NAME_ISSUER_CN = "issuerCn";
    public static final String FIELD_NAME_ISSUER_DN = "issuerDn";
    public static final String FIELD_NAME_SERIAL_NUMBER = "serialNumber";
    public static final String FIELD_NAME_CERT_NOT_AFTER = "certNotAfter";
    public static final String FIELD_NAME_CERT_NOT_BEFORE = "certNotBefore";
    public static final String FIELD_NAME_AUTHORITY_KEY_IDENTIFIER = "authorityKeyIdentifier";
    public static final String FIELD_NAME_PEM = "pem";

    public static final String FIELD_NAME_ENCAPSULATE = "encapsulate";
    public static final String FIELD_NAME_IS_DIGESTED = "isDigested";
    /**
     * KeyInfoRequestParser reads locale and keyStoreType, and it reads the coordinates object
     * below.
     */
    public static final String FIELD_NAME_LOCALE = "locale";

    public static final String FIELD_NAME_DATA = "data";
    public static final String FIELD_NAME_BASE_64 = "base64";
    public static final String FIELD_NAME_SIGNED_BASE_64 = "signedBase64";
    public static final String FIELD_NAME_ID = "id";
    public static final String FIELD_NAME_NAME = "name";
    public static final String FIELD_NAME_NUMBER = "number";

    /**
     * WindowCoordinatesParser reads x and y inside the coordinates object.
     */
    public static final String FIELD_NAME_COORDINATES = "coordinates";
    public static final String FIELD_NAME_COORDINATES_X = "x";
    public static final String FIELD_NAME_COORDINATES_Y = "y";

}
