package unnamed

import kotlin.jvm.functions.Function2

open class CoroutineFactory() {

    /**
     * The Int argument is ignored; this just delegates to the no-arg constructor.
     */
    constructor(i: Int) : this()

    companion object {

        @JvmStatic
        fun createScope(block: Function2<Any?, Any?, Any?>): BuilderScope {
            val scope = BuilderScope(0)
            // The scope serves as both the receiver and the completion of the started block.
            scope.continuation = CoroutineStarter.create(scope, scope, block)
            return scope
        }

        // Unlike createScope, this starts nothing; it only wraps the block.
        @JvmStatic
        fun createFlow(block: Function2<Any?, Any?, Any?>): BlockFlow {
            return BlockFlow(block)
        }
    }
}
