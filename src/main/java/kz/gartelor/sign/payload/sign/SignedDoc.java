package kz.gartelor.sign.payload.sign;

/**
 * One document of the "sign" answer: its id and name, and its CAdES signature in Base64.
 */
public class SignedDoc {

  private String id;
  private String name;
  private String signedBase64;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getSignedBase64() {
    return signedBase64;
  }

  public void setSignedBase64(String signedBase64) {
    this.signedBase64 = signedBase64;
  }
}
