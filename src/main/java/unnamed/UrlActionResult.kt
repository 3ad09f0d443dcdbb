/*
 * Carries an action name; equality and hashing come from that single field.
 */
package unnamed

data class UrlActionResult(@JvmField val actionName: String)
