/*
 * Stateless singleton state marking the stream as connecting.
 */
package co.solvaza.chiaki.session

object StreamStateConnecting : StreamState()
