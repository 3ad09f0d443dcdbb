/*
 * Keeps the controller state for on-screen controls, publishes it as a stream, and counts user
 * actions against per-mode quotas. Subclasses supply the view model, preferences and quota
 * provider. A subclass can replace the state source by pushing a new stream into
 * controllerStateStreams, and observeControllerState flattens those streams into one. On attach, a
 * TouchpadOnlyFragment registers itself with the PlayActivity host. A DefaultTouchControlsFragment
 * instead resets the activity's control subscriptions and feeds its state to the activity, merged
 * with the touchpad's if a touchpad is already registered, so the touchpad has to attach first.
 */
package co.solvaza.psremote.ui.touchcontrols

import android.content.Context

import androidx.fragment.app.Fragment

import co.solvaza.chiaki.ControllerState
import co.solvaza.psremote.ui.play.PlayActivity
import co.solvaza.psremote.ui.play.PlayViewModel

import unnamed.ActivityConsumer
import unnamed.AppPreferences
import unnamed.CommonUtils
import unnamed.LatestValueSubject
import unnamed.ConnectionMode
import unnamed.ThemeProvider
import unnamed.StreamSource
import unnamed.TouchControlsHost

abstract class TouchControlsFragment: Fragment() {
    /**
     * Only setControllerState replaces this, so controllerStateSubject receives only changed
     * values.
     */
    private var currentState = ControllerState()
    val controllerState: ControllerState get() = currentState
    val controllerStateSubject = LatestValueSubject<ControllerState>().also { it.onNext(currentState) }

    // Sources of controller state; the latest one pushed here is the one observed
    val controllerStateStreams = LatestValueSubject<StreamSource<ControllerState>>().also { it.onNext(controllerStateSubject) }

    /**
     * Flattens the streams pushed to controllerStateStreams into one stream. By default that
     * stream is controllerStateSubject, but TouchpadOnlyFragment pushes its view's stream instead.
     */
    fun observeControllerState(): StreamSource<ControllerState> = controllerStateStreams.flatMap { it }

    abstract val viewModel: PlayViewModel

    abstract val preferences: AppPreferences

    abstract val quotaManager: ThemeProvider

    /**
     * Counts one action against the quota of the current play mode.
     * Returns true when the quota is used up and the action has to be blocked.
     */
    fun tryConsumeQuota(isMotionInput: Boolean): Boolean {
        // Motion input is never counted or blocked. When the manager is disabled or has no stored
        // data for this mode's key, the action is allowed and nothing is counted.
        if (isMotionInput) return false
        val manager = quotaManager
        // This key indexes storedQuotas, quotaInfos and saveQuota, and any mode other than Remote
        // counts as gamepad.
        val type = if (viewModel.playMode == ConnectionMode.Remote) "remote_mode_action" else "gamepad_mode_action"
        var allowed = true
        if (manager.isEnabled) {
            val data = manager.storedQuotas[type]
            if (data != null) {
                val now = System.currentTimeMillis()
                val periodStart = data.currentDurationStartTime
                // Each quotaInfos list entry is a stage with a duration, a renew_every interval
                // and a quota. When the current stage's duration has run out and a later stage
                // exists, the next stage starts with a zero counter, so the last stage never ends.
                if (ThemeProvider.toMillis(manager.quotaInfos[type]!!.list[data.currentQuotaIndex].duration) + periodStart <= now &&
                    data.currentQuotaIndex < manager.quotaInfos[type]!!.list.size - 1
                ) {
                    data.currentQuotaIndex = data.currentQuotaIndex + 1
                    data.currentQuota = 0
                    data.startResetQuotaTime = now
                    data.currentDurationStartTime = now
                    manager.saveQuota(type, CommonUtils.toJson(data))
                    CommonUtils.logDebug("Quota period end: $type")
                } else if (ThemeProvider.toMillis(manager.quotaInfos[type]!!.list[data.currentQuotaIndex].renew_every) + data.startResetQuotaTime <= now) {
                    data.currentQuota = 0
                    data.startResetQuotaTime = now
                    manager.saveQuota(type, CommonUtils.toJson(data))
                    CommonUtils.logDebug("Quota reset reach: $type")
                }
                // Example: with quota 5, a currentQuota of 5 calls onQuotaReached and blocks
                // without incrementing, while a currentQuota of 4 becomes 5, is saved, and the
                // action passes.
                if (data.currentQuota >= manager.quotaInfos[type]!!.list[data.currentQuotaIndex].quota) {
                    manager.onQuotaReached.invoke(type)
                    allowed = false
                } else {
                    data.currentQuota = data.currentQuota + 1
                    CommonUtils.logDebug("quota: $type - ${data.currentQuota}/${manager.quotaInfos[type]!!.list[data.currentQuotaIndex].quota}")
                    manager.saveQuota(type, CommonUtils.toJson(data))
                }
            }
        }
        return !allowed
    }

    fun setControllerState(value: ControllerState) {
        val previous = currentState
        currentState = value
        // Compared with !=, so pushing an equal state again does not reach subscribers.
        if (value != previous) {
            controllerStateSubject.onNext(currentState)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? TouchControlsHost)?.let { host ->
            val playActivity = host as PlayActivity
            if (this is TouchpadOnlyFragment) {
                playActivity.touchpadFragment = this
            }
            else if (this is DefaultTouchControlsFragment) {
                val disposables = playActivity.controlsDisposables
                // Clearing drops the subscription of any earlier controls fragment, so only one
                // source feeds the activity.
                disposables.clear()
                var src = observeControllerState()
                playActivity.touchpadFragment?.let { touchpadView ->
                    src = StreamSource.combineLatest(src, touchpadView.observeControllerState()) { a, b ->
                        if (b != ControllerState()) b else a
                    }
                }
                disposables.add(src.subscribe(ActivityConsumer(playActivity, 12)))
            }
        }
    }

    final override fun onDetach() {
        (activity as? TouchControlsHost)?.let { host ->
            val playActivity = host as PlayActivity
            if (this is TouchpadOnlyFragment) {
                playActivity.touchpadFragment = null
            }
        }
        super.onDetach()
    }
}
