/*
 * Starts an update whose callback checks only when required and when state is unloaded or stale.
 */
package unnamed

internal suspend fun ConsentState.refreshState(
    checkRequired: Boolean,
    useCache: Boolean,
    callback: (ConsentResult) -> Unit
): Any? {
    val performCheck = (!isLoaded() || !isUpToDate()) && checkRequired
    return update(useCache, RefreshCallbackLambda(null, this, callback, performCheck, useCache))
}
