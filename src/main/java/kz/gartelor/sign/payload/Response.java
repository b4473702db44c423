/*
 * Contract for replies: a success flag, a typed body, a message, and toJson to serialize them.
 */
package kz.gartelor.sign.payload;

public interface Response<T> {

    boolean isSuccess();

    void setSuccess(boolean success);


    T getBody();

    void setBody(T body);


    String getMessage();

    void setMessage(String message);


    String toJson();
}
