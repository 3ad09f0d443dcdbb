/*
 * Small shared types for application start-up: the reload callback type, a stack backed by a list,
 * empty state classes, the phase numbers of AppInitializer, and two forwarders to BrowserUtils.
 */
package unnamed

import android.app.Application
import com.google.gson.Gson

/** Called with whether the remote config was (re)loaded. */
typealias ReloadCallback = (Boolean) -> Unit

/** A last-in first-out list of values (the application's pending and loading states). */
class Stack<T>(vararg initial: T) {
    /**
     * Starts with the constructor's values in the order given; for example, Stack(1, 2) has items
     * [1, 2].
     */
    val items = ArrayList<T>(initial.asList())
}

/** The update prompt's state; the application keeps one per process. */
class UpdateState

/** The application's delegate for work it hands on (none yet). */
class ApplicationDelegate(val application: Application)

/** Settings of the in-app update flow, when an application supplies them. */
class UpdateConfig

/** Phases of [AppInitializer]: 0 update manager, 1 preferences, 2..5 the update prompts' follow-ups. */
object InitOp {
    const val PRIORITY_UPDATE_SKIP = 2
    const val PRIORITY_UPDATE_CHECK = 3
    const val UPDATE_OPTIONAL_SKIP = 4
    const val UPDATE_OPTIONAL_CHECK = 5
}

/**
 * Here the message comes first and the tag second, and logTagged receives them in that same order.
 */
fun printLog(message: String, tag: String) = BrowserUtils.logTagged(message, tag)

fun getGson(): Gson = BrowserUtils.getGson()
