/*
 * Value for one document to sign. The class has only getters, and the nested Builder alone fills
 * it: build copies the three values the builder has collected into a new instance.
 */
package kz.gartelor.sign.payload.sign;

/**
 * One document of a "sign" call: its id and name, and its content (or digest) in Base64.
 */
public class DocForSignature {

  private String id;
  private String name;
  private String base64;

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getBase64() {
    return base64;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static class Builder {
    private String id;
    private String name;
    private String base64;

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder base64(String base64) {
      this.base64 = base64;
      return this;
    }

    /**
     * Each build returns a new instance, so one builder can produce several documents; a field
     * whose setter was never called stays null.
     */
    public DocForSignature build() {
      DocForSignature doc = new DocForSignature();
      doc.id = id;
      doc.name = name;
      doc.base64 = base64;
      return doc;
    }
  }
}
