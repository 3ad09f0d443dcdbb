package unnamed

/**
 * Passes every node of the array held in the first object argument to the applier.
 */
class ArrayApplyOp(intCount: Int, objectCount: Int, kind: Int) : LayoutRecycler(intCount, objectCount, kind) {
    /**
     * Hands each node down in array order; null entries are passed through as is.
     */
    override fun execute(args: OperationArgs, applier: NodeApplier, slots: SlotEditor, tracker: LifecycleTracker) {
        val nodes = args.getObject(0) as Array<Any?>
        nodes.forEach { newNode -> applier.down(newNode) }
    }

    companion object {
        /**
         * Shared instance taking no int arguments and one object argument, the node array.
         */
        @JvmField
        val instance = ArrayApplyOp(0, 1, 1)
    }
}
