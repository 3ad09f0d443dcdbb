package unnamed

import android.view.View

suspend fun awaitShutdownAndClear(controller: CompositionController, view: View) {
    try {
        // Suspends until the state matches the predicate; the finally block also runs on
        // cancellation.
        awaitFirst(controller.state, StatePredicate(2, null))
    } finally {
        // Clear the tag only if it still refers to this controller
        if (getCompositionContext(view) === controller) {
            view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
        }
    }
}
