/*
 * Loads a message bundle for a locale code into a static field shared by all callers, and looks up
 * texts by key. init must run before getMessage, and each later call to init replaces the bundle
 * for every caller.
 */
package kz.gartelor.sign.provider;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class LocalizedMessageProvider {
  private static ResourceBundle bundle;

  public static void init(String localeStr) {
    Locale locale = resolveLocale(localeStr);

    // Only the language part names the file, so "kz" reads messages_kk.properties, decoded as
    // UTF-8. When that file is missing, getBundle is tried instead.
    try (InputStream is = LocalizedMessageProvider.class.getClassLoader()
                                                        .getResourceAsStream(
                                                            "kz/gartelor/sign/i18n/messages_" + locale
                                                                .getLanguage() + ".properties")) {
      if (is != null) {
        bundle = new PropertyResourceBundle(new InputStreamReader(is, StandardCharsets.UTF_8));
      } else {
        bundle = ResourceBundle.getBundle("kz.gartelor.sign.messages.i18n", locale);
      }
    } catch (IOException e) {
      throw new RuntimeException("Failed to load properties file", e);
    }
  }

  public static String getMessage(String key) {
    return bundle.getString(key);
  }

  private static Locale resolveLocale(String localeStr) {
    // Matching ignores case, and unknown codes fall back to ru_RU.
    switch (localeStr.toLowerCase()) {
      case "kz":
        return new Locale("kk", "KZ");
      case "en":
        return new Locale("en", "US");
      case "ru":
      default:
        return new Locale("ru", "RU");
    }
  }
}
