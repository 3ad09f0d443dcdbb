/*
 * Shares one constant, a week in seconds: 604800.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public interface CacheConstants {
    int SECONDS_IN_WEEK = (int) TimeUnit.DAYS.toSeconds(7);
}
