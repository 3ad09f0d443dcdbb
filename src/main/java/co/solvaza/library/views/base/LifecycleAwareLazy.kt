package co.solvaza.library.views.base

/** Kept with a screen for the length of its lifecycle. */
class LifecycleAwareLazy(val owner: Any)
