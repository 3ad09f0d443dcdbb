/*
 * Implements one Function1 whose behaviour is chosen by caseId: invoke casts p0 to the type its
 * branch expects and the inherited receiver to the object that branch works on. The branches are
 * unrelated callbacks: handling pending requests when an activity changes foreground state,
 * turning touch input into stick, d-pad and controller-button state, moving focus inside a
 * ComposeView, broadcasting table invalidations, reflecting stream state on the play screen,
 * handling registration results and processing an ad request. A receiver or argument of the wrong
 * type fails with ClassCastException at the first cast. Only case 3 and the default branch return
 * something other than Unit.
 */
package unnamed

import android.graphics.Rect
import android.os.RemoteException
import android.util.Log
import android.view.FocusFinder
import android.view.View
import co.solvaza.chiaki.ControllerState
import co.solvaza.chiaki.QuitReason
import co.solvaza.chiaki.RegistEvent
import co.solvaza.chiaki.RegistEventCanceled
import co.solvaza.chiaki.RegistEventFailed
import co.solvaza.chiaki.RegistEventSuccess
import co.solvaza.chiaki.RegistHost
import co.solvaza.chiaki.session.StreamState
import co.solvaza.chiaki.session.StreamStateConnected
import co.solvaza.chiaki.session.StreamStateConnecting
import co.solvaza.chiaki.session.StreamStateLoginPinRequest
import co.solvaza.chiaki.session.StreamStateQuit
import co.solvaza.psremote.ui.alertdialog.PinRequestDialogFragment
import co.solvaza.psremote.ui.alertdialog.PlayInterruptDialogFragment
import co.solvaza.psremote.ui.play.PlayActivity
import co.solvaza.psremote.ui.registerdevice.RegistException
import co.solvaza.psremote.ui.registerdevice.RegisterDeviceViewModel
import co.solvaza.psremote.ui.touchcontrols.AnalogStickView
import co.solvaza.psremote.ui.touchcontrols.DPadView
import co.solvaza.psremote.ui.touchcontrols.DefaultTouchControlsFragment
import kotlin.concurrent.withLock
import kotlin.math.atan2

/**
 * caseId is the only value invoke reads itself; the other arguments go to
 * AdaptedFunctionReference, whose constructor takes flags before owner and receiver, so the order
 * differs from this parameter list.
 */
class LambdaAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val caseId: Int
) : AdaptedFunctionReference(arity, flags, owner, receiver, name, signature), Function1<Any?, Any?>  {

    /**
     * Uses caseId 11, which no branch names, so invoke reaches the default branch and calls
     * processMultiFormatAd; arity 1 matches the single argument invoke takes.
     */
    constructor() : this(
        1,
        dramerex.xa1.b,
        MultiFormatAdProcessor::class.java,
        "processMultiFormatAd",
        "processMultiFormatAd(Lcom/google/android/libraries/ads/mobile/sdk/internal/ad/MultiFormatAd;)Lcom/google/android/libraries/ads/mobile/sdk/common/AdLoadResult;",
        0,
        11
    )

    override fun invoke(p0: Any?): Any? = when (caseId)
    {
        0 -> {
            val isForeground = p0 as Boolean
            val activity = receiver as ActivityHost
            // True only calls onForeground; false walks pendingRequests, launching each one if the
            // activity has a launcher, and then empties it.
            if (isForeground) {
                activity.onForeground()
            } else {
                // The launcher is read once before the walk; when it is null nothing is launched,
                // but the requests are still cleared below.
                val launcher = activity.launcher
                with(activity.pendingRequests) {
                    if (launcher != null) {
                        // Walk the occupied slots: each metadata word holds eight control bytes,
                        // a byte below 0x80 marks a slot in use.
                        val lastIndex = metadata.size - 2
                        // metadata.size - 2 leaves the last metadata word unread, and with fewer
                        // than two words the walk is skipped.
                        if (lastIndex >= 0) {
                            var index = 0
                            while (true) {
                                var word = metadata[index]
                                // The test equals the constant only when every byte has its high
                                // bit set, so a word skipped here never holds a byte below 0x80.
                                if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                    // Gives 8 for each word before lastIndex and 7 at lastIndex:
                                    // with index 3 and lastIndex 3, (0).inv() is -1, ushr 31 gives
                                    // 1, leaving seven slots; that word is also the only one
                                    // taking the break below.
                                    val slotCount = 8 - ((index - lastIndex).inv() ushr 31)
                                    for (slot in 0 until slotCount) {
                                        if ((word and 0xffL) < 128L) {
                                            // Slot k of word i is element i * 8 + k, so word 2,
                                            // slot 5 is element 21.
                                            val event = elements[(index shl 3) + slot] as PendingRequest
                                            Navigator.launchTask(
                                                activity.scope(),
                                                requestTask = PendingRequestTask(activity, event, null),
                                            )
                                        }
                                        word = word shr 8
                                    }
                                    if (slotCount != 8) break
                                }
                                if (index == lastIndex) break
                                index++
                            }
                        }
                    }
                    // Runs on every background call, whether or not a launcher existed, so the set
                    // is empty afterwards.
                    clear()
                }
            }
            Unit
        }

        1 -> {
            // A null position is passed on unchanged with the receiver stick.
            val position = p0 as TouchPosition?
            AnalogStickView.updateTouchPosition(this.receiver as AnalogStickView, position)
            Unit
        }

        2 -> {
            val block = p0 as () -> Unit
            val host = receiver as ComposeView
            with(host.pendingActions) {
                // indexOf keeps duplicates out: a block already present, judged by equals, is not
                // added again.
                if (indexOf(block) < 0) add(block)
            }
            Unit
        }

        3 -> {
            val view = receiver as ComposeView
            val direction = (p0 as FocusDirection).value
            val found = when {
                // Directions 7 and 8 return false before any conversion or focus search.
                FocusDirection.matches(direction, 7) || FocusDirection.matches(direction, 8) -> false
                else -> {
                    // A direction with no Android equivalent throws IllegalStateException.
                    val androidFocusDirection = JsonKt.toAndroidFocusDirection(direction)?.toInt()
                        ?: error("Invalid focus direction")
                    val bounds: Rect? = view.focusedRect()?.let { Extensions.toAndroidRect(it) }
                    // With a focused rectangle the search starts from it; otherwise from the view
                    // now holding focus inside this view.
                    val nextFocus = when (bounds) {
                        null -> FocusFinder.getInstance()
                            .findNextFocus(view, view.findFocus(), androidFocusDirection)
                        else -> FocusFinder.getInstance()
                            .findNextFocusFromRect(view, bounds, androidFocusDirection)
                    }
                    // True only when a candidate exists and accepts focus; the rectangle, possibly
                    // null, is passed along.
                    nextFocus != null && JsonKt.requestFocusFromRect(nextFocus, androidFocusDirection, bounds)
                }
            }
            found
        }

        4 -> {
            val dPadView = this.receiver as DPadView
            val touchPosition = p0 as TouchPosition?

            var newDirection: Direction? = null

            if (touchPosition != null) {
                with(dPadView) {
                    // x and y run from -0.5 to 0.5 around the centre for touches inside the view;
                    // doubled, distance2 is the squared distance in units of half the size.
                    val x = (touchPosition.x / width) - .5f
                    val y = (touchPosition.y / height) - .5f
                    val radiusPx = radius
                    val normalizedX = x * 2
                    val normalizedY = y * 2
                    val distance2 = normalizedX * normalizedX + normalizedY * normalizedY
                    // A touch inside the radius keeps an existing direction; a touch at or beyond
                    // it, or any touch while no direction is set, computes a new one.
                    if (!(distance2 < radiusPx * radiusPx) || direction == null) {
                        val screenSize = TouchPosition(width.toFloat(), height.toFloat())
                        val inverseScreenSize = TouchPosition(1f / screenSize.x, 1f / screenSize.y)
                        // atan2 gets the horizontal offset as y and the vertical as x, so the
                        // bottom centre gives 0, the right centre pi/2, the left centre -pi/2 and
                        // the top centre pi.
                        val angle = atan2(
                            y = touchPosition.x * inverseScreenSize.x - .5f,
                            x = touchPosition.y * inverseScreenSize.y - .5f,
                        )
                        // Adding pi and pi/8 maps the range into pi/8 to 2pi + pi/8 and centres
                        // each 45-degree sector, e.g. the right centre gives about 5.11, below
                        // 5.4977875, so RIGHT.
                        val fixedAngle = angle + Math.PI + 0.3926991f
                        // UP covers both ends: the top centre gives 2pi + pi/8, past every bound,
                        // while a touch just left of the top gives just above pi/8, below the
                        // first bound.
                        newDirection = when {
                            fixedAngle < 0.7853982f -> Direction.UP
                            fixedAngle < 1.5707964f -> Direction.LEFT_UP
                            fixedAngle < 2.3561945f -> Direction.LEFT
                            fixedAngle < 3.1415927f -> Direction.LEFT_DOWN
                            fixedAngle < 3.926991f -> Direction.DOWN
                            fixedAngle < 4.712389f -> Direction.RIGHT_DOWN
                            fixedAngle < 5.4977875f -> Direction.RIGHT
                            fixedAngle < 6.2831855f -> Direction.RIGHT_UP
                            else -> Direction.UP
                        }
                    } else {
                        // Inside the radius the current direction is kept
                        newDirection = direction
                    }
                }
            }
            // Nothing changes or is notified while the touch stays in the same sector.
            if (dPadView.direction != newDirection) {
                if (newDirection != null) {
                    // Feedback fires on entering or changing a direction, not on release to null.
                    dPadView.feedback.perform(false)
                }
                dPadView.direction = newDirection
                dPadView.invalidate()
                // The listener also receives null when the touch ends.
                dPadView.listener?.invoke(dPadView.direction)
            }
            Unit
        }

        5 -> {
            val direction = p0 as Direction?
            val lastDirection = direction
            val fragment = this.receiver as DefaultTouchControlsFragment
            val viewModel = fragment.viewModel

            // The view model only sees non-null directions; a release leaves its last PadDirection
            // in place.
            val dPadDirection = direction
                ?.let {
                    when (it) {
                        Direction.LEFT -> PadDirection.Left
                        Direction.RIGHT -> PadDirection.Right
                        Direction.UP -> PadDirection.Up
                        Direction.DOWN -> PadDirection.Down
                        Direction.LEFT_UP -> PadDirection.LeftUp
                        Direction.RIGHT_UP -> PadDirection.RightUp
                        Direction.LEFT_DOWN -> PadDirection.LeftDown
                        Direction.RIGHT_DOWN -> PadDirection.RightDown
                    }
                }
            if (dPadDirection != null) {
                viewModel.setDPadDirection(dPadDirection)
            }

            with(fragment) {
                // If handleDPadPress, given whether a direction is held, returns true, the
                // controller buttons are left unchanged.
                if (!handleDPadPress(lastDirection != null)) {
                    val oldState = controllerState
                    val newState = oldState.copy()
                    // Keeps every button bit except the four d-pad bits.
                    val dPadMask = (ControllerState.BUTTON_DPAD_LEFT
                        .inv() and ControllerState.BUTTON_DPAD_RIGHT
                        .inv() and ControllerState.BUTTON_DPAD_UP
                        .inv() and ControllerState.BUTTON_DPAD_DOWN.inv())
                    // Diagonals set two bits, e.g. LEFT_UP gives left or up, and null sets none,
                    // so a release clears all four d-pad bits while other buttons stay as they
                    // were.
                    val dPadValue = when (lastDirection) {
                        null -> 0u
                        Direction.UP -> ControllerState.BUTTON_DPAD_UP
                        Direction.DOWN -> ControllerState.BUTTON_DPAD_DOWN
                        Direction.LEFT -> ControllerState.BUTTON_DPAD_LEFT
                        Direction.RIGHT -> ControllerState.BUTTON_DPAD_RIGHT
                        Direction.LEFT_UP -> ControllerState.BUTTON_DPAD_LEFT or ControllerState.BUTTON_DPAD_UP
                        Direction.LEFT_DOWN -> ControllerState.BUTTON_DPAD_LEFT or ControllerState.BUTTON_DPAD_DOWN
                        Direction.RIGHT_UP -> ControllerState.BUTTON_DPAD_RIGHT or ControllerState.BUTTON_DPAD_UP
                        Direction.RIGHT_DOWN -> ControllerState.BUTTON_DPAD_RIGHT or ControllerState.BUTTON_DPAD_DOWN
                    }
                    newState.buttons = oldState.buttons.and(dPadMask).or(dPadValue)
                    setControllerState(newState)
                }
            }
            Unit
        }

        6 -> {
            val value = p0
            val listeners = this.receiver as ListenerSet2
            // p0 must be a non-null List or the cast throws before onNext.
            listeners.onNext(value as List<*>)
            Unit
        }

        7 -> {
            val tables = p0 as Set<Int>
            val tracker = this.receiver as InvalidationTracker
            val multiInstanceInvalidationClient = tracker.lock
            val observerMap =
                multiInstanceInvalidationClient.withLock { tracker.observers.values.toList() }
            observerMap.forEach { observer ->
                val tablesToSync = when {
                    // For several tables, ids and names are matched by position: ids [4, 9], names
                    // [a, b] and changed {9} give {b}; one table reuses singleTableSet when its id
                    // changed.
                    observer.tableIds.isEmpty() -> emptySet()
                    observer.tableIds.size != 1 -> {
                        val intersection = mutableSetOf<String>()
                        observer.tableIds.forEachIndexed { i, tableId ->
                            if (tables.contains(tableId)) {
                                intersection.add(observer.tableNames[i])
                            }
                        }
                        intersection
                    }
                    tables.contains(observer.tableIds[0]) -> observer.singleTableSet
                    else -> emptySet()
                }
                if (tablesToSync.isNotEmpty()) {
                    val invalidationTracker = observer.owner
                    val rawHolder = (invalidationTracker.holder as DatabaseHolder)
                    // Nothing is sent once stopped or without a service; a RemoteException is
                    // logged with tag ROOM and dropped, so later observers are still processed.
                    if (!rawHolder.stopped.get()) {
                        try {
                            rawHolder.service?.broadcastInvalidation(rawHolder.clientId, tablesToSync.toTypedArray())
                        } catch (e: RemoteException) {
                            Log.w("ROOM", "Cannot broadcast invalidation", e)
                        }
                    }
                }
            }
            Unit
        }

        8 -> {
            val throwable = p0
            val subject = this.receiver as ErrorSubject
            subject.onError(throwable as Throwable)
            Unit
        }

        9 -> {
            val streamState = p0 as StreamState
            val activity = receiver as PlayActivity

            // Every state but StreamStateConnected, including Connecting, reports onNotConnected
            // first.
            when (streamState) {
                StreamStateConnected -> Unit
                else -> activity.vm.onNotConnected()
            }

            with(activity.binding.frameProgress) {
                // The progress frame is visible only while connecting.
                visibility = when (streamState) {
                    is StreamStateConnecting -> View.VISIBLE
                    else -> View.GONE
                }
            }
            when (streamState) {
                is StreamStateQuit -> {
                    val shouldShowQuitMessage = when {
                        // A stopped session shows a message only when the reason is also a remote
                        // shutdown; any other quit reason always shows one.
                        streamState.reason.isStopped -> streamState.reason.isRemoteShutdown
                        else -> true
                    }
                    if (shouldShowQuitMessage) {
                        val messageFactory = activity.quitMessageFactory
                        val reasonString = streamState.reason.value
                        val quitMessageId = when (reasonString) {
                            QuitReason.CHIAKI_QUIT_REASON_SESSION_REQUEST_UNKNOWN ->
                                StringResIds.error_quit_message_session_request_unknown

                            QuitReason.CHIAKI_QUIT_REASON_SESSION_REQUEST_CONNECTION_REFUSED ->
                                StringResIds.error_quit_message_session_request_connection_refused

                            QuitReason.CHIAKI_QUIT_REASON_SESSION_REQUEST_RP_IN_USE ->
                                StringResIds.error_quit_message_session_request_rp_in_use

                            QuitReason.CHIAKI_QUIT_REASON_SESSION_REQUEST_RP_CRASH ->
                                StringResIds.error_quit_message_session_request_rp_crash

                            QuitReason.CHIAKI_QUIT_REASON_SESSION_REQUEST_RP_VERSION_MISMATCH ->
                                StringResIds.error_quit_message_session_request_rp_version_mismatch

                            QuitReason.CHIAKI_QUIT_REASON_CTRL_UNKNOWN ->
                                StringResIds.error_quit_message_ctrl_unknown

                            QuitReason.CHIAKI_QUIT_REASON_CTRL_CONNECTION_REFUSED ->
                                StringResIds.error_quit_message_ctrl_connection_refused

                            QuitReason.CHIAKI_QUIT_REASON_CTRL_CONNECT_FAILED ->
                                StringResIds.error_quit_message_ctrl_connection_refused

                            QuitReason.CHIAKI_QUIT_REASON_STREAM_CONNECTION_UNKNOWN ->
                                StringResIds.error_quit_message_stream_connection_unknown

                            QuitReason.CHIAKI_QUIT_REASON_STREAM_CONNECTION_REMOTE_DISCONNECTED ->
                                StringResIds.error_quit_message_stream_connection_remote_disconnected

                            QuitReason.CHIAKI_QUIT_REASON_STREAM_CONNECTION_REMOTE_SHUTDOWN ->
                                StringResIds.error_quit_message_stream_connection_remote_shutdown

                            QuitReason.CHIAKI_QUIT_REASON_PSN_REGIST_FAILED ->
                                StringResIds.error_quit_message_psn_regist_failed

                            QuitReason.CHIAKI_QUIT_REASON_STOPPED ->
                                StringResIds.error_quit_message_stream_connection_remote_stopped

                            else -> StringResIds.error_quit_message_unknown
                        }
                        val quitMessage = messageFactory.context.getString(quitMessageId)

                        val fragment = PlayInterruptDialogFragment()
                        // The localised text goes to the dialog under the key content, shown with
                        // the class name as tag.
                        fragment.arguments = Bundles.bundle("content" to quitMessage)
                        Navigator.showDialog(
                            activity,
                            fragment,
                            "PlayInterruptDialogFragment",
                        )
                    }
                }

                is StreamStateLoginPinRequest -> {
                    Navigator.showDialog(activity, PinRequestDialogFragment(), "PinRequestDialogFragment")
                }

                else -> Unit
            }
            Unit
        }

        10 -> {
            val registEvent = p0 as RegistEvent
            val vm = this.receiver as RegisterDeviceViewModel
            with(vm) {
                // Failure and cancellation both call handleRegistFailure with distinct exceptions;
                // success launches a RegistHostTask for the returned host in the view model's
                // scope; other events do nothing.
                when (registEvent) {
                    is RegistEventFailed -> {
                        handleRegistFailure(RegistException.ConnectionFailException)
                    }

                    is RegistEventCanceled -> {
                        handleRegistFailure(RegistException.ConnectionCancelException)
                    }

                    is RegistEventSuccess -> {
                        val host: RegistHost = registEvent.host
                        Navigator.launchTask(
                            Extensions.viewModelScope(this),
                            requestTask = RegistHostTask(this, host, null),
                        )
                    }
                }
            }
            Unit
        }

        else -> {
            val request = p0
            // Reached by caseId 11 and any unlisted id; p0 must be an AdRequest2, and the
            // processor's result becomes invoke's return value.
            MultiFormatAdProcessor.processMultiFormatAd(request as AdRequest2)
        }
    }
}
