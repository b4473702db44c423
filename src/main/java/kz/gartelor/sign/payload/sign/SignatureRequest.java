/*
 * Holds the settings for one signing call: which key to use, how the signature is formed, the
 * locale and window position, and the documents to sign. It meets KeyStoreRequest through the key
 * store type, locale and coordinates accessors. Instances are normally made through the nested
 * Builder, which gathers the values and copies them in through the setters when build runs.
 */
package kz.gartelor.sign.payload.sign;

import java.util.List;

import kz.gartelor.sign.payload.KeyStoreRequest;
import kz.gartelor.sign.payload.coordinates.WindowCoordinates;

public class SignatureRequest implements KeyStoreRequest {

  private String                 keyAlias;
  private String                 keyStoreType;
  private boolean                encapsulate;
  /**
   * The field is named isDigested but is exposed as isDigested() and setDigested, and the builder
   * method is digested. The JSON key that SignatureRequestParser reads is also isDigested.
   */
  private boolean                isDigested;
  private boolean                tsaProfile;
  private String                 locale;
  /**
   * The list reference is kept as given, not copied, so later changes the caller makes to that
   * list are visible through getData.
   */
  private List<DocForSignature>  data;
  private WindowCoordinates      coordinates;

  public String getKeyAlias() {
    return keyAlias;
  }

  public void setKeyAlias(String keyAlias) {
    this.keyAlias = keyAlias;
  }

  @Override
  public String getKeyStoreType() {
    return keyStoreType;
  }

  @Override
  public void setKeyStoreType(String keyStoreType) {
    this.keyStoreType = keyStoreType;
  }

  public boolean isEncapsulate() {
    return encapsulate;
  }

  public void setEncapsulate(boolean encapsulate) {
    this.encapsulate = encapsulate;
  }

  public boolean isDigested() {
    return isDigested;
  }

  public void setDigested(boolean digested) {
    isDigested = digested;
  }

  public boolean isTsaProfile() {
    return tsaProfile;
  }

  public void setTsaProfile(boolean tsaProfile) {
    this.tsaProfile = tsaProfile;
  }

  public List<DocForSignature> getData() {
    return data;
  }

  @Override
  public String getLocale() {
    return locale;
  }

  @Override
  public void setLocale(String locale) {
    this.locale = locale;
  }

  public void setData(List<DocForSignature> data) {
    this.data = data;
  }

  @Override
  public WindowCoordinates getCoordinates() {
    return coordinates;
  }

  @Override
  public void setCoordinates(WindowCoordinates coordinates) {
    this.coordinates = coordinates;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every field starts at the Java default, null for references and false for booleans. Any value
   * not set before build stays at that default in the request.
   */
  public static class Builder {
    private String                 keyAlias;
    private String                 keyStoreType;
    private boolean                encapsulate;
    private boolean                isDigested;
    private boolean                tsaProfile;
    private String                 locale;
    private List<DocForSignature>  data;
    private WindowCoordinates      coordinates;

    public Builder keyAlias(String keyAlias) {
      this.keyAlias = keyAlias;
      return this;
    }

    public Builder keyStoreType(String keyStoreType) {
      this.keyStoreType = keyStoreType;
      return this;
    }

    public Builder encapsulate(boolean encapsulate) {
      this.encapsulate = encapsulate;
      return this;
    }

    public Builder digested(boolean digested) {
      isDigested = digested;
      return this;
    }

    public Builder tsaProfile(boolean tsaProfile) {
      this.tsaProfile = tsaProfile;
      return this;
    }

    public Builder locale(String locale) {
      this.locale = locale;
      return this;
    }

    public Builder data(List<DocForSignature> data) {
      this.data = data;
      return this;
    }

    public Builder coordinates(WindowCoordinates coordinates) {
      this.coordinates = coordinates;
      return this;
    }

    /**
     * Each call creates a fresh SignatureRequest, so one builder can produce several requests.
     * They all share the same data list reference if data was set only once.
     */
    public SignatureRequest build() {
      SignatureRequest request = new SignatureRequest();
      request.setKeyAlias(keyAlias);
      request.setKeyStoreType(keyStoreType);
      request.setEncapsulate(encapsulate);
      request.setDigested(isDigested);
      request.setTsaProfile(tsaProfile);
      request.setLocale(locale);
      request.setData(data);
      request.setCoordinates(coordinates);
      return request;
    }
  }
}
