/*
 * Integration test that boots the packaged bundle, whose path comes from the bundle.jar system
 * property, inside SigningHost's OSGi framework. It then checks that the bundle is active, that
 * the KALKAN provider was added to Security, and that the registered ModuleService answers a ping.
 */
package kz.gartelor.sign;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.File;
import java.security.Security;

import host.SigningHost;
import kz.gov.pki.osgi.layer.api.ModuleService;

import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;

/**
 * Starts the built bundle in the host stand-in's framework. Needs a display for the JavaFX
 * platform, as the README's test command gives with xvfb-run.
 */
class SignEnergyActivatorIT {

    @Test
    void bundleStartsAndRegistersItsModuleService() throws Exception {
        Framework framework = SigningHost.start(new File(System.getProperty("bundle.jar")));
        try {
            BundleContext context = framework.getBundleContext();
            // The filter selects by the module property; OSGi returns null when nothing matches,
            // so references[0] then fails the test.
            ServiceReference<?>[] references = context.getServiceReferences(
                    ModuleService.class.getName(), "(module=kz.gartelor.sign.SignEnergy)");

            assertEquals(Bundle.ACTIVE, references[0].getBundle().getState());
            assertNotNull(Security.getProvider("KALKAN"));
            // A ping with 1 answers Pong=2, and message is the literal string "null".
            assertEquals("{\"success\":true,\"message\":\"null\",\"body\":{\"result\":\"Pong=2\"}}",
                    ((ModuleService) context.getService(references[0])).process(
                            "{\"module\":\"kz.gartelor.sign.SignEnergy\",\"method\":\"ping\",\"args\":{\"number\":1}}", ""));
        } finally {
            // Stopping in finally, and waiting up to 10 seconds, means a failed assertion does not
            // leave the framework running for the tests that follow.
            framework.stop();
            framework.waitForStop(10_000);
        }
    }
}
