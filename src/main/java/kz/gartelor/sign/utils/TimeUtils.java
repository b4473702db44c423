package kz.gartelor.sign.utils;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;

public final class TimeUtils {
    private static final LocalTime TIME_20_00 = LocalTime.of(20, 0);

    private TimeUtils() {}

    /**
     * Seconds from now to the next 20:00, local time; after 20:00 that is tomorrow's.
     */
    public static long getSecondsUntil20_00() {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime next = now.toLocalDate().atTime(TIME_20_00);
        if (!now.isBefore(next)) {
            next = next.plusDays(1);
        }
        return Duration.between(now, next).getSeconds();
    }
}
