/*
 * Sealed root type, so a when over stream states can be exhaustive.
 */
package co.solvaza.chiaki.session

sealed class StreamState
