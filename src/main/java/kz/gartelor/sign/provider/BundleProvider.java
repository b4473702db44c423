package kz.gartelor.sign.provider;

import java.security.Provider;
import java.security.Security;
import java.util.Objects;

import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;

/**
 * The crypto provider that the host registers as an OSGi service. Once discovered it is added to
 * java.security.Security, where DigitalSigner looks it up by name.
 */
public enum BundleProvider {
    KALKANCRYPT;

    public void discoverProviderService() {
        BundleContext context = FrameworkUtil.getBundle(BundleProvider.class).getBundleContext();
        ServiceReference<Provider> reference = context.getServiceReference(Provider.class);
        if (Objects.isNull(reference)) {
            throw new IllegalStateException("Crypto provider is not registered");
        }
        Security.addProvider(context.getService(reference));
    }
}
