/*
 * Checks that each of the three supported locales gives non-blank text for every key in the
 * Russian bundle, and that each gives a different window title. It also checks that an unsupported
 * locale falls back to the Russian title.
 */
package kz.gartelor.sign.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.junit.jupiter.api.Test;

class LocalizedMessageProviderTest {

    @Test
    void everyTextIsGivenInEachLanguage() throws Exception {
        Properties keys = new Properties();
        // The Russian file serves as the list of keys, so every other language must supply each of
        // them.
        keys.load(new InputStreamReader(getClass().getResourceAsStream("/kz/gartelor/sign/i18n/messages_ru.properties"),
                StandardCharsets.UTF_8));
        Set<String> titles = new HashSet<>();
        for (String locale : new String[]{"ru", "kz", "en"}) {
            LocalizedMessageProvider.init(locale);
            for (String key : keys.stringPropertyNames()) {
                assertFalse(LocalizedMessageProvider.getMessage(key).isBlank(), locale + ": " + key);
            }
            titles.add(LocalizedMessageProvider.getMessage("window.title"));
        }
        // Three distinct titles show that no locale silently reused another locale's text.
        assertEquals(3, titles.size());
        // "de" has no bundle, so the Russian text is expected.
        LocalizedMessageProvider.init("de");
        assertEquals("Подписание документов", LocalizedMessageProvider.getMessage("window.title"));
    }
}
