package unnamed

/**
 * Owner of a component of the app's own dependency graph: the application holds the
 * [ComponentHolder], each screen a [ComponentFactory] built on it.
 */
interface GeneratedComponentOwner {
    fun generatedComponent(): Any?
}
