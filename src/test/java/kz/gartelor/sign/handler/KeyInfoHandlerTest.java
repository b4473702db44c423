/*
 * Sends a getKeyInfo request, closes the window it opens as a user would, and checks that the
 * service answers with a cancellation error rather than hanging.
 */
package kz.gartelor.sign.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kz.gartelor.sign.FxWindows;
import kz.gartelor.sign.service.SignEnergyService;

import org.junit.jupiter.api.Test;

class KeyInfoHandlerTest {

    @Test
    void closingTheWindowAnswersCancelled() throws Exception {
        FxWindows.startPlatform();

        // process runs off the test thread so that this thread is free to find and close the
        // window it shows.
        CompletableFuture<String> answer = CompletableFuture.supplyAsync(() -> new SignEnergyService().process(
                "{\"method\":\"getKeyInfo\",\"args\":{\"locale\":\"en\"}}", ""));
        FxWindows.closeShownWindow();

        assertEquals("{\"success\":false,\"message\":\"signing_cancelled_by_user\"}", answer.get(20, TimeUnit.SECONDS));
    }
}
