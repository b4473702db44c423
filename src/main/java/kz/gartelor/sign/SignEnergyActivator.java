/*
 * Starts the bundle by looking up the crypto provider and log services, making sure the JavaFX
 * platform is up, and then registering a SignEnergyService as a ModuleService under a module
 * property.
 */
package kz.gartelor.sign;

import java.util.Hashtable;

import javafx.application.Platform;

import kz.gartelor.sign.provider.BundleLog;
import kz.gartelor.sign.provider.BundleProvider;
import kz.gartelor.sign.service.SignEnergyService;
import kz.gov.pki.osgi.layer.api.ModuleService;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class SignEnergyActivator implements BundleActivator {
    @Override
    public void start(BundleContext context) throws Exception {
        try {
            BundleProvider.KALKANCRYPT.discoverProviderService();
            BundleLog.LOG.discoverLogService();
            startJavaFxPlatform();

            Hashtable<String, String> props = new Hashtable<String, String>();
            // The service is published with this property so that service lookups can filter on
            // it.
            props.put("module", "kz.gartelor.sign.SignEnergy");
            context.registerService(ModuleService.class.getName(), new SignEnergyService(), props);
        } catch (Exception e) {
            BundleLog.LOG.error(e.getMessage(), e);
            // Any failure is logged with its cause, then rethrown so the framework fails the
            // bundle start.
            throw new Exception("Can not start bundle SignEnergy!");
        }
    }

    /**
     * Copes with a toolkit that is already running, as on a second start of the bundle in the same
     * JVM, because Platform.startup may run only once per JVM.
     */
    private static void startJavaFxPlatform() {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException e) {
            // The platform already runs.
        }
    }

    @Override
    public void stop(BundleContext context) throws Exception {

    }
}
