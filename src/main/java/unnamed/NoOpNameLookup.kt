/*
 * Name lookup that never finds anything: find returns null for every name.
 */
package unnamed

class NoOpNameLookup : NameLookup {
    override fun find(name: String): NamedEntry? {
        return null
    }
}
