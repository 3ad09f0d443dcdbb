/*
 * Stream state for a login PIN request, carrying the pinIncorrect flag.
 */
package co.solvaza.chiaki.session

data class StreamStateLoginPinRequest(val pinIncorrect: Boolean) : StreamState()
