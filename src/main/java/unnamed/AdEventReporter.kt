/*
 * Reports ad load outcomes by fanning each event out over the entries of b. For every entry it
 * builds a block from the event name, the entry key, the entry value and the event's arguments,
 * passes it through xe3, and launches the result on a. The caller does not wait for these
 * coroutines to finish.
 */
package unnamed

import dramerex.az2
import dramerex.h1
import dramerex.h91
import dramerex.i91
import dramerex.pl0
import dramerex.wt0
import dramerex.xe3
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AdEventReporter(
    scope: CoroutineScope,
    callbacks: Map<String, Any?>,
) : pl0(scope, callbacks), AdEventListener {

    // Each registered listener gets its own coroutine on the shared scope.
    override suspend fun reportFailure(error: wt0, adInfo: ResponseInfo) {
        for ((key, value) in b.entries) {
            // A key that is not a String throws here, after coroutines for the earlier entries
            // have already been launched.
            val block = h91("onAdFailedToLoad", key as String, value, null, error, adInfo)
            a.launch(EmptyCoroutineContext, block = xe3(block, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    /**
     * The success path follows the same pattern as reportFailure, but the block also carries
     * typeTag.
     */
    override suspend fun reportLoaded(typeTag: az2, adInfo: h1, adInfo2: ResponseInfo) {
        for ((key, value) in b.entries) {
            val block = i91("onAdLoaded", key as String, value, null, typeTag, adInfo, adInfo2)
            a.launch(EmptyCoroutineContext, block = xe3(block, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
