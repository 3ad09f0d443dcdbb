/*
 * A two-argument function reference to the Tracker constructor: invoke casts its arguments to a
 * String and a TrackerExtensions and builds a new Tracker. INSTANCE is one shared reference, built
 * with arity 2 and flags 0.
 */
package unnamed

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

class TrackerConstructorRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    override fun invoke(p0: Any?, p1: Any?): Any? {
        val s = p0 as String
        val extensions = p1 as TrackerExtensions
        return Tracker(s, extensions)
    }

    companion object {
        @JvmField
        val INSTANCE: TrackerConstructorRef =
            TrackerConstructorRef(
                2, Tracker::class.java, "<init>",
                "<init>(Ljava/lang/String;Lcom/chartboost/sdk/tracking/EventTrackerExtensions;)V", 0
            )
    }
}
