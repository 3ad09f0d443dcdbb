package unnamed

import kotlinx.coroutines.CoroutineScope

// Runs the registry update on every frame while the scope is active
suspend fun CoroutineScope.periodicUpdate(registry: CallbackRegistry) {
  // The scale factor is read once, so the loop never sees later changes.
  val lastValue = StateUtils.scaleFactor(coroutineContext)
  while (ScopeUtils.isActive(this)) {
    val update = RegistryUpdate(registry, lastValue)
    ComposeUtils.frameClock(kotlin.coroutines.coroutineContext).awaitFrame(update)
  }
}
