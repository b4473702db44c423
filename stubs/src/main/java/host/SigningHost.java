// Stand-in for the local signing host that loads the bundle: it starts an OSGi framework, gives the
// bundle the packages and services the host gives (JavaFX, the log service, the crypto provider and
// its libraries), starts the bundle, then hands it JSON requests read from standard input, one a
// line, and prints each answer on a line of its own.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Provider;
import java.util.Map;

import kz.gov.pki.osgi.layer.api.ModuleService;

import org.apache.felix.framework.FrameworkFactory;
import org.json.JSONObject;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;
import org.osgi.service.log.LogService;

public class SigningHost {

    static final String HOST_PACKAGES = String.join(",",
            "javafx.application", "javafx.beans.property", "javafx.beans.value", "javafx.collections",
            "javafx.event", "javafx.geometry", "javafx.scene", "javafx.scene.control", "javafx.scene.image",
            "javafx.scene.input", "javafx.scene.layout", "javafx.scene.paint", "javafx.stage", "javafx.util",
            "org.osgi.service.log;version=1.3.0",
            "kz.gov.pki.osgi.layer.api", "kz.gov.pki.provider.exception", "kz.gov.pki.provider.utils",
            "kz.gov.pki.provider.utils.model", "kz.gov.pki.reference", "kz.gov.pki.kalkan.jce.provider.cms");

    public static void main(String[] args) throws Exception {
        Framework framework = start(new File(args[0]));
        BundleContext context = framework.getBundleContext();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank()) continue;
            try {
                String module = new JSONObject(line).optString("module");
                ServiceReference<?>[] references = context.getServiceReferences(
                        ModuleService.class.getName(), "(module=" + module + ")");
                System.out.println(references == null
                        ? new JSONObject().put("success", false).put("message", "module_not_found: " + module)
                        : ((ModuleService) context.getService(references[0])).process(line, ""));
            } catch (Exception e) {
                System.out.println(new JSONObject().put("success", false).put("message", String.valueOf(e)));
            }
        }
        framework.stop();
        framework.waitForStop(0);
        // The JavaFX platform that the bundle started would keep the program alive.
        System.exit(0);
    }

    /**
     * Starts the framework with the host's packages and services, then installs and starts the
     * bundle.
     */
    public static Framework start(File bundleJar) throws Exception {
        Framework framework = new FrameworkFactory().newFramework(Map.of(
                Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, HOST_PACKAGES,
                Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("host-framework").toString(),
                Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT));
        framework.start();
        BundleContext context = framework.getBundleContext();
        context.registerService(Provider.class, new CryptoProvider(), null);
        context.registerService(LogService.class, new StandardErrorLogService(), null);
        context.installBundle(bundleJar.toURI().toString()).start();
        return framework;
    }
}
