/*
 * Singleton logger that finds the OSGi LogService through its own bundle's context and then sends
 * errors to it at error level. Until discoverLogService succeeds, error prints the message and the
 * stack trace to standard error instead.
 */
package kz.gartelor.sign.provider;

import java.util.Objects;

import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;
import org.osgi.service.log.LogService;

/**
 * Logs through the OSGi LogService that the host registers. Until it is found, messages go to
 * standard error.
 */
public enum BundleLog {
    LOG;

    private LogService logService;

    /**
     * Throws if no LogService is registered and leaves logService null, so later errors still fall
     * back to standard error.
     */
    public void discoverLogService() {
        BundleContext context = FrameworkUtil.getBundle(BundleLog.class).getBundleContext();
        ServiceReference<LogService> reference = context.getServiceReference(LogService.class);
        if (Objects.isNull(reference)) {
            throw new IllegalStateException("LogService is not registered");
        }
        logService = context.getService(reference);
    }

    public void error(String message, Throwable throwable) {
        if (Objects.isNull(logService)) {
            System.err.println(message);
            // The throwable must not be null here or in the LogService path's caller.
            throwable.printStackTrace();
            return;
        }
        logService.log(LogService.LOG_ERROR, message, throwable);
    }
}
