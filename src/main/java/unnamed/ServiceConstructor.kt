/*
 * Builds an AdInfoService from nine untyped arguments by casting each to its expected type and
 * passing them on in the same order.
 */
package unnamed

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

// Creates an AdInfoService from its nine dependencies
class ServiceConstructor(owner: Class<*>) : ConstructorReference(owner), Factory9 {

    override fun create(
        p0: Any?,
        p1: Any?,
        p2: Any?,
        p3: AtomicReference<*>,
        p4: Any?,
        p5: Any?,
        p6: Any?,
        p7: Any?,
        p8: Any?
    ): Any? {
        // A null or wrongly typed argument makes its cast throw. p3 is passed through uncast
        // because its parameter is already typed.
        val context = p0 as ServiceContext
        val impressionNotifier = p1 as ImpressionNotifier
        val callRunner = p2 as DelayedCallRunner
        val executor = p4 as ScheduledExecutorService
        val eventNameResolver = p5 as EventNameResolver
        val adTracker = p6 as AdTracker
        val settings = p7 as ServiceSettings
        val extensions = p8 as TrackerExtensions
        return AdInfoService(
            context, impressionNotifier, callRunner, p3, executor, eventNameResolver, adTracker, settings, extensions
        )
    }

    companion object {
        val FACTORY = ServiceConstructor(AdInfoService::class.java)
    }
}
