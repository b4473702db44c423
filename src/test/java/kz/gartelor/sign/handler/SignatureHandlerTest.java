package kz.gartelor.sign.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.security.Security;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import host.CryptoProvider;
import kz.gartelor.sign.FxWindows;
import kz.gartelor.sign.TestKeyStores;
import kz.gartelor.sign.service.SignEnergyService;
import kz.gartelor.sign.utils.KeyStorePasswordStorage;
import kz.gartelor.sign.utils.KeyStorePathStorage;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SignatureHandlerTest {

    @Test
    void errorWithRememberedKeyIsShownInTheWindowUntilTheUserCloses(@TempDir Path dir) throws Exception {
        FxWindows.startPlatform();
        Security.addProvider(new CryptoProvider());
        KeyStorePathStorage.savePath("broken", TestKeyStores.create(dir, "broken", "secret123").toString());
        KeyStorePasswordStorage.savePassword("broken", "secret123", 60);

        CompletableFuture<String> answer = CompletableFuture.supplyAsync(() -> new SignEnergyService().process(
                "{\"method\":\"sign\",\"args\":{\"alias\":\"broken\",\"data\":[{\"id\":\"1\",\"base64\":\"%not base64%\"}]}}", ""));
        FxWindows.closeShownWindow();

        JSONObject json = new JSONObject(answer.get(20, TimeUnit.SECONDS));
        assertEquals(false, json.getBoolean("success"));
        assertEquals("signing_cancelled_by_user", json.getString("message"));
    }
}
