/*
 * Handles a view click by running one of several behaviours, chosen by the action code given at
 * construction, and casts target to the type that code needs. Code 0 runs an ActionRunner. Code 1
 * sends a holder's messages. Code 2 shows share content through the first handler that accepts it
 * and then starts the resulting call. Code 3 collapses a Toolbar's action view, and every other
 * code edits a TrackSelectionView's override map. If target has the wrong type for its code, a
 * ClassCastException is thrown on click, not at construction.
 */
package unnamed

import android.os.Message
import android.view.View
import android.widget.CheckedTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.media3.ui.TrackSelectionView
import com.google.common.collect.ImmutableList
import java.util.ArrayList

/**
 * The action code alone decides how target is cast and used, so every instance needs a matching
 * target and code.
 */
class ActionClickListener(
    @JvmField val target: Any,
    @JvmField val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> (target as ActionRunner).run()
            1 -> {
                val b1 = target as MessageHolder
                // Copy the message bound to whichever button was clicked, if any
                val message =
                    (if (view == b1.firstView) b1.firstMessage else null)?.let { Message.obtain(it) }
                        ?: (if (view == b1.secondView) b1.secondMessage else null)?.let { Message.obtain(it) }
                        ?: (if (view == b1.thirdView) b1.thirdMessage else null)?.let { Message.obtain(it) }
                // A click on a view bound to no message sends nothing here. The what=1 message
                // carrying payload is still sent to handler on every click, after the button's own
                // message.
                message?.sendToTarget()
                b1.handler.obtainMessage(1, b1.payload).sendToTarget()
            }
            2 -> {
                val b1 = target as ShareDialogHolder
                b1.clickListener?.onClick(view)
                val dialog = b1.dialog
                val shareContent = b1.shareContent
                // The handlers are built once and cached on the dialog, so later clicks reuse the
                // same list.
                if (dialog.modeHandlers == null) {
                    dialog.modeHandlers = dialog.createModeHandlers()
                }
                val handlers = dialog.modeHandlers as List<*>
                var appCall: com.facebook.internal.a? = null
                // The first handler whose canShow accepts the content with true wins. If show
                // throws a p, a fresh call from createAppCall is handed to U.u with that
                // exception. The loop stops in either case.
                for (item in handlers) {
                    val handler = item as ShareModeHandler
                    if (!handler.canShow(shareContent, true)) {
                        continue
                    }
                    appCall = try {
                        handler.show(shareContent)
                    } catch (exception: com.facebook.p) {
                        val errorCall = dialog.createAppCall()
                        com.facebook.internal.U.u(errorCall, exception)
                        errorCall
                    }
                    break
                }
                // No handler produced a call: report that the content cannot be shown
                val call = appCall ?: dialog.createAppCall().also {
                    com.facebook.internal.U.u(it, com.facebook.p("Unable to show the provided content via the web or the installed version of the Facebook app. Some dialogs are only supported starting API 14."))
                }
                // If the activity owns a result registry, the call is launched through a
                // registered launcher. Otherwise it starts through the fragment wrapper or,
                // without one, through the dialog's activity.
                val isRegistryOwner = dialog.findActivity() is ResultRegistryOwner
                val requestCode = call.a
                if (isRegistryOwner) {
                    val registryOwner = dialog.findActivity() as ResultRegistryOwner
                    val registry = registryOwner.activityResultRegistry
                    val callbackManager = dialog.callbackManager
                    val intent = call.c
                    if (intent != null) {
                        // The holder reaches the callback before the launcher exists, so it is
                        // filled in right after register returns and before launch.
                        val launcherHolder = LauncherHolder(0)
                        // The key embeds the request code, so each code gets its own entry. For
                        // example, request code 7 registers under a key ending in -7.
                        val launcher = registry.register(
                            "facebook-dialog-request-$requestCode",
                            IntentProvider(5),
                            CapturedInvoker(callbackManager, requestCode, launcherHolder, 5),
                        )
                        launcherHolder.value = launcher
                        launcher.launch(intent)
                        synchronized(com.facebook.internal.a.d) {
                            com.facebook.internal.a.e = call
                        }
                    }
                    synchronized(com.facebook.internal.a.d) {
                        com.facebook.internal.a.e = call
                    }
                } else {
                    val fragmentWrapper = dialog.fragmentWrapper
                    if (fragmentWrapper != null) {
                        val intent = call.c
                        // The support Fragment is preferred, and the platform fragment is used
                        // only when it is null. If both are null, nothing starts, but the call is
                        // still recorded.
                        val fragment = fragmentWrapper.a as Fragment?
                        if (fragment != null) {
                            fragment.startActivityForResult(intent, requestCode)
                        } else {
                            val nativeFragment = fragmentWrapper.b as android.app.Fragment?
                            nativeFragment?.startActivityForResult(intent, requestCode)
                        }
                        synchronized(com.facebook.internal.a.d) {
                            com.facebook.internal.a.e = call
                        }
                    } else {
                        val activity = dialog.activity
                        // With neither a fragment wrapper nor an activity, nothing is launched and
                        // the call is not recorded.
                        if (activity != null) {
                            activity.startActivityForResult(call.c, requestCode)
                            synchronized(com.facebook.internal.a.d) {
                                com.facebook.internal.a.e = call
                            }
                        }
                    }
                }
            }
            3 -> (target as Toolbar).collapseActionView()
            else -> {
                // Every action code other than 0 to 3 lands here.
                val b1 = target as TrackSelectionView
                val g = b1.g
                // A click on c or d clears all of g and sets l to true or false. Any other view
                // must carry a TrackTag that names its group and track index.
                if (view == b1.c) {
                    b1.l = true
                    g.clear()
                } else if (view == b1.d) {
                    b1.l = false
                    g.clear()
                } else {
                    b1.l = false
                    val cj = view.tag as TrackTag
                    val a1 = cj.trackGroup
                    val b2 = a1.group
                    val yj = g[b2]
                    val b3 = cj.trackIndex
                    // For the first pick in a group, if i is false then all existing entries in g
                    // are dropped first, so only this group keeps an override.
                    if (yj == null) {
                        if (!b1.i && g.size > 0) {
                            g.clear()
                        }
                        g[b2] = TrackOverride(b2, ImmutableList.of(b3))
                    } else {
                        val list = ArrayList(yj.trackIndices)
                        val checked = (view as CheckedTextView).isChecked
                        // i1 is 1 when h is set and the group is adaptive, and then unchecked
                        // clicks add tracks. For example, with h false, i true and two entries in
                        // f, i1 is 0 and i2 is 1, so clicking a checked track removes it.
                        val i1 = if (b1.h && a1.isAdaptive) 1 else 0
                        val i2 = if (i1 == 0 && (!b1.i || b1.f.size <= 1)) 0 else 1
                        // A checked view with i2 equal to 0 leaves g unchanged.
                        if (checked && i2 != 0) {
                            list.remove(b3)
                            // Removing the last index drops the group's entry rather than keeping
                            // an empty override.
                            if (list.isEmpty()) {
                                g.remove(b2)
                            } else {
                                g[b2] = TrackOverride(b2, list)
                            }
                        } else if (!checked) {
                            if (i1 != 0) {
                                list.add(b3)
                                g[b2] = TrackOverride(b2, list)
                            } else {
                                g[b2] = TrackOverride(b2, ImmutableList.of(b3))
                            }
                        }
                    }
                }
                b1.a()
            }
        }
    }
}
