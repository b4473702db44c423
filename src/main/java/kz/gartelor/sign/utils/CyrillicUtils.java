package kz.gartelor.sign.utils;

import java.util.regex.Pattern;

public final class CyrillicUtils {
    /**
     * The leading and trailing .* are needed because matches() must cover the whole string; DOTALL
     * lets them cover line breaks too.
     */
    private static final Pattern CYRILLIC_PATTERN = Pattern.compile(".*[\\u0400-\\u04FF].*", Pattern.DOTALL);

    private CyrillicUtils() {}

    public static boolean containsCyrillic(String text) {
        // Null or empty text gives false.
        if (text == null || text.isEmpty()) {
            return false;
        }
        return CYRILLIC_PATTERN.matcher(text).matches();
    }
}
