/*
 * Holds a value together with a Duration.
 */
package unnamed

import kotlin.time.Duration

data class TimedValue<T>(val value: T, val duration: Duration)
