// Stand-in for the log service that the local signing host registers: it writes to standard error.
package host;

import org.osgi.framework.ServiceReference;
import org.osgi.service.log.LogService;

@SuppressWarnings("rawtypes")
public class StandardErrorLogService implements LogService {

    private static final String[] LEVELS = {"", "ERROR", "WARNING", "INFO", "DEBUG"};

    @Override
    public void log(int level, String message) {
        log(null, level, message, null);
    }

    @Override
    public void log(int level, String message, Throwable exception) {
        log(null, level, message, exception);
    }

    @Override
    public void log(ServiceReference sr, int level, String message) {
        log(sr, level, message, null);
    }

    /**
     * Drops the reference and keeps no entry; an OSGi log service records both for readers.
     */
    @Override
    public void log(ServiceReference sr, int level, String message, Throwable exception) {
        System.err.println("[" + (level > 0 && level < LEVELS.length ? LEVELS[level] : level) + "] " + message);
        if (exception != null) exception.printStackTrace();
    }
}
