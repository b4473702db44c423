/*
 * Maps the method names that clients send to constants. getByKey does a case-sensitive search and
 * returns null when no constant's key matches.
 */
package kz.gartelor.sign.service;

public enum ServiceMethod {
  PING("ping"),
  SIGN("sign"),
  KEY_INFO("getKeyInfo"),
  NOT_DEFINED("not_defined");

  private final String key;

  ServiceMethod(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }

  public static ServiceMethod getByKey(String key) {
    for (ServiceMethod method : ServiceMethod.values()) {
      if (method.getKey()
                .equals(key)) {
        return method;
      }
    }
    return null;
  }
}
