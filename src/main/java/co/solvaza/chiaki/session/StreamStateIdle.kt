/*
 * Stateless singleton state marking the stream as idle.
 */
package co.solvaza.chiaki.session

object StreamStateIdle : StreamState()
