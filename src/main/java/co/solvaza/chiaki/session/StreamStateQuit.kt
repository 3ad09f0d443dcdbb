/*
 * Stream state for quitting, holding a QuitReason and optional reason text.
 */
package co.solvaza.chiaki.session

import co.solvaza.chiaki.QuitReason

data class StreamStateQuit(val reason: QuitReason, val reasonString: String?) : StreamState()
