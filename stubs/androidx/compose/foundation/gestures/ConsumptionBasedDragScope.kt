// Stand-in for Jetpack Compose foundation's ConsumptionBasedDragScope, from a newer version than the
// served one (which has no such type): only the type, named by the first commit's
// ConsumptionBasedDraggableState. Nothing in the app drags through it.
package androidx.compose.foundation.gestures

interface ConsumptionBasedDragScope
