/*
 * Keeps the success flag, message and generic body that every response shares, in protected fields
 * that subclasses read when they write their JSON; the accessors only read and write those fields.
 */
package kz.gartelor.sign.payload;

/**
 * Holds success, message and body for the responses; each one writes its own JSON.
 */
public abstract class AbstractResponse<T> implements Response<T> {

    /**
     * Until a setter runs, success is false, and message and body are null.
     */
    protected boolean success;
    protected String message;
    protected T body;

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public T getBody() {
        return body;
    }

    @Override
    public void setBody(T body) {
        this.body = body;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }
}
