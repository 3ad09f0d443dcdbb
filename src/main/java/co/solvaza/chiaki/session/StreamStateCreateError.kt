/*
 * Stream state carrying a CreateError, compared by value as a data class.
 */
package co.solvaza.chiaki.session

import co.solvaza.chiaki.CreateError

data class StreamStateCreateError(val error: CreateError) : StreamState()
