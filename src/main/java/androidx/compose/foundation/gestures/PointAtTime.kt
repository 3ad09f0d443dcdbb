/*
 * Pairs an Offset with a Long time value as an immutable data class.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset

internal data class PointAtTime(val point: Offset, val time: Long)
