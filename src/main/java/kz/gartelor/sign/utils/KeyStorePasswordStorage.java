package kz.gartelor.sign.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Passwords per alias, kept only in memory and optionally dropped after a time limit.
 */
public class KeyStorePasswordStorage {

    private static final Map<String, String> passwords = new ConcurrentHashMap<>();
    private static final Map<String, ScheduledFuture<?>> expiryTasks = new ConcurrentHashMap<>();
    // A daemon thread, so that a kept password does not keep the program from exiting.
    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    });

    public static synchronized void savePassword(String alias, String password, long ttlSeconds) {
        // Cancels any earlier timer so that it cannot remove the password saved now.
        removePassword(alias);
        passwords.put(alias, password);
        // A non-positive TTL keeps the password until it is removed explicitly
        if (ttlSeconds > 0) {
            // With ttlSeconds 300, the entry is removed five minutes after saving.
            // A timer that already runs when the password is saved again is no longer the alias's
            // timer, so it leaves the new password and timer alone.
            ScheduledFuture<?>[] task = new ScheduledFuture<?>[1];
            task[0] = scheduler.schedule(() -> {
                synchronized (KeyStorePasswordStorage.class) {
                    if (expiryTasks.remove(alias, task[0])) passwords.remove(alias);
                }
            }, ttlSeconds, TimeUnit.SECONDS);
            expiryTasks.put(alias, task[0]);
        }
    }

    /**
     * Returns null once the password has expired, been removed or was never saved.
     */
    public static String getPassword(String alias) {
        return passwords.get(alias);
    }

    public static synchronized void removePassword(String alias) {
        passwords.remove(alias);
        ScheduledFuture<?> task = expiryTasks.remove(alias);
        if (task != null) task.cancel(false);
    }

    public static synchronized void clearAll() {
        for (ScheduledFuture<?> task : expiryTasks.values()) {
            task.cancel(false);
        }
        expiryTasks.clear();
        passwords.clear();
    }
}
