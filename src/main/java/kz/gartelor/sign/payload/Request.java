package kz.gartelor.sign.payload;

/**
 * It has no methods and only groups request payload types.
 */
public interface Request {

    // marker interface

}
