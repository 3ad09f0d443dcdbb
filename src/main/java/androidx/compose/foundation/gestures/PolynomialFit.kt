/*
 * Holds a list of Float coefficients with a Float confidence; as a data class it compares by
 * value.
 */
package androidx.compose.foundation.gestures

data class PolynomialFit(val coefficients: List<Float>, val confidence: Float)
