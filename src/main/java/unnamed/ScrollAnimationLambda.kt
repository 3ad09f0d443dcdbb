/*
 * Sets animation.value to the node's computed target for spec, then animates with frame-step and
 * frame-end callbacks.
 */
package unnamed

suspend fun UpdateScope.animateNode(animation: ValueAnimation, node: AnimationNode, spec: TargetSpec, tracker: Tracker) {
    animation.value = node.computeTarget(spec)
    animation.animate(
        FrameStepCallback(node, 2, tracker, this),
        FrameEndCallback(node, 3, animation, spec)
    )
}
