/*
 * Exercises signing with a key whose path and password were saved beforehand, and feeds it
 * documents that fail to decode so that a window appears. It checks that closing the window
 * answers a cancellation, and that signing again after an error answers each document once.
 */
package kz.gartelor.sign.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.security.Security;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.scene.control.Button;
import javafx.scene.control.PasswordField;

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
        rememberKey(dir, "broken");

        CompletableFuture<String> answer = CompletableFuture.supplyAsync(() -> new SignEnergyService().process(
                "{\"method\":\"sign\",\"args\":{\"alias\":\"broken\",\"data\":[{\"id\":\"1\",\"base64\":\"%not base64%\"}]}}", ""));
        FxWindows.closeShownWindow();

        JSONObject json = new JSONObject(answer.get(20, TimeUnit.SECONDS));
        assertEquals(false, json.getBoolean("success"));
        // Even after an error, closing the window answers signing_cancelled_by_user.
        assertEquals("signing_cancelled_by_user", json.getString("message"));
    }

    @Test
    void retryAfterAnErrorDoesNotAnswerADocumentTwice(@TempDir Path dir) throws Exception {
        rememberKey(dir, "retried");

        CompletableFuture<String> answer = new CompletableFuture<>();
        // A plain Thread is used instead of supplyAsync so that awaitWaiting can watch its state.
        Thread handler = new Thread(() -> answer.complete(new SignEnergyService().process(
                "{\"method\":\"sign\",\"args\":{\"alias\":\"retried\",\"data\":[{\"id\":\"1\",\"base64\":\"aGVsbG8=\"},"
                        + "{\"id\":\"2\",\"base64\":\"%not base64%\"}]}}", "")));
        handler.start();
        // After the signer error the user enters the password and signs again, then closes.
        FxWindows.useShownWindow(scene -> {
            ((PasswordField) scene.lookup(".password-field")).setText("secret123");
            ((Button) scene.lookup(".sign-btn")).fire();
        });
        // Waits until the handler blocks again, so the retry has finished before the window is
        // closed.
        FxWindows.awaitWaiting(handler);
        FxWindows.closeShownWindow();

        JSONObject json = new JSONObject(answer.get(20, TimeUnit.SECONDS));
        // Document 1 signs and document 2 keeps failing, so a single result shows that document 1
        // was not added again on the retry.
        assertEquals(1, json.getJSONObject("body").getJSONArray("result").length());
    }

    /**
     * Starts the platform, adds the host's test provider, writes a keystore under dir, and saves
     * its path and password for the alias so that no prompt is needed at first.
     */
    private static void rememberKey(Path dir, String alias) throws Exception {
        FxWindows.startPlatform();
        Security.addProvider(new CryptoProvider());
        KeyStorePathStorage.savePath(alias, TestKeyStores.create(dir, alias, "secret123").toString());
        KeyStorePasswordStorage.savePassword(alias, "secret123", 60);
    }
}
