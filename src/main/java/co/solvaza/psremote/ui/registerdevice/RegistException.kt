/*
 * Sealed set of registration failures: connection failure, cancellation, or invalid input.
 */
package co.solvaza.psremote.ui.registerdevice

import androidx.annotation.Keep

@Keep
sealed class RegistException : Exception() {
    @Keep
    object ConnectionFailException : RegistException()
    @Keep
    object ConnectionCancelException : RegistException()
    @Keep
    object InvalidInputException : RegistException()
}
