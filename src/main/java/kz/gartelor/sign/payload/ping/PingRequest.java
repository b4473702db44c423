/*
 * Carries the single integer of a ping call. It can only be set through the nested Builder, whose
 * build copies the builder's number into a new request; the number is 0 if number() was never
 * called.
 */
package kz.gartelor.sign.payload.ping;

import kz.gartelor.sign.payload.Request;

public class PingRequest implements Request {

  private int number;

  public int getNumber() {
    return number;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static class Builder {
    private int number;

    public Builder number(int number) {
      this.number = number;
      return this;
    }

    public PingRequest build() {
      PingRequest request = new PingRequest();
      request.number = number;
      return request;
    }
  }
}
