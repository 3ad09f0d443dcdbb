/*
 * Stateless singleton state marking the stream as connected.
 */
package co.solvaza.chiaki.session

object StreamStateConnected : StreamState()
