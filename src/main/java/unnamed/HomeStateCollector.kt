/*
 * Handles each home-screen UI event for a HomeActivity by matching on its type: it usually records
 * an analytics event, then opens sign-in, device discovery, a dialog fragment or the play screen.
 * It is shaped as a two-argument suspend lambda. invoke builds a fresh instance through create,
 * which stores the event, then runs invokeSuspend once. invokeSuspend reads that event and returns
 * Unit without suspending. The activity is the only state the instances share, and its result
 * launchers and view model are used directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Intent
import androidx.core.os.bundleOf
import co.solvaza.psremote.ui.alertdialog.AlertNetworkErrorDialogFragment
import co.solvaza.psremote.ui.alertdialog.LoadingFragment
import co.solvaza.psremote.ui.alertdialog.WakeUpDialogFragment
import co.solvaza.psremote.ui.home.HomeActivity
import co.solvaza.psremote.ui.play.PlayActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class HomeStateCollector(val homeActivity: HomeActivity, completion: Continuation<Any?>?,) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    /**
     * Holds the event for one run. Within this code it is set only by create, so invokeSuspend
     * needs an instance that create produced.
     */
    var event: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // A new instance per event keeps repeated calls from sharing one event field.
        val collector = HomeStateCollector(homeActivity, completion as Continuation<Any?>)
        collector.event = value
        return collector as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be a HomeUiEvent and p2 a Continuation, or the casts throw ClassCastException.
        // The step then runs at once with a successful Unit result.
        return (create(p1 as HomeUiEvent, p2 as Continuation<*>) as HomeStateCollector).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows any failure passed in before the event is handled.
        result.getOrThrow()
        val uiEvent = event as HomeUiEvent
        val u = homeActivity
        when (uiEvent) {
            is ShowSignInRequiredDialog                            -> {
                AnalyticsTracker.track(AnalyticsEvent("show_signin_required_dialog", emptyMap()))

                u.launchPsnLogin(false, u.secondResultLauncher, u.thirdResultLauncher)

            }
            is RegisterDeviceEvent                                 -> {

                AnalyticsTracker.track(AnalyticsEvent("go_to_register_device", emptyMap()))

                val playMode = uiEvent.playMode

                // Saves the chosen mode in the preferences holder before discovery is launched.
                AppPreferencesHolder.connectionMode = playMode

                u.launchDiscovery()

            }
            is WakeUpEvent                                         -> {

                AnalyticsTracker.track(AnalyticsEvent("show_wake_up_dialog", emptyMap()))

                val playMode = uiEvent.playMode

                val fragment = WakeUpDialogFragment()
                // The play mode reaches the dialog as a fragment argument under ARG_PLAY_MODE.
                fragment.arguments = bundleOf("ARG_PLAY_MODE" to playMode)
                Navigator.showDialogFragment(u, fragment, "WakeUpDialogFragment")
            }
            is GoToMode                                            -> {

                val playMode = uiEvent.playMode

                // Both branches derive the console type the same way: isRemote true gives PS5,
                // false gives PS4, and a missing source or null flag leaves it null. Only the
                // tracked state class differs by mode.
                val connectedEvent = if (playMode == ConnectionMode.Remote) {

                    val consoleType =
                        AppPreferencesHolder.connectInfoSource?.isRemote
                            ?.let {
                                if (it) ConsoleType.PS5 else ConsoleType.PS4
                            }

                    RemoteConnectedState(
                        false, consoleType
                    )
                } else {
                    val isActuallyPS5 =
                        AppPreferencesHolder.connectInfoSource?.isRemote
                    val consoleType = isActuallyPS5?.let {
                        if (it) ConsoleType.PS5 else ConsoleType.PS4
                    }
                    GamepadConnectedState(
                        false, consoleType
                    )
                }

                // Tracked even when no connect info exists and nothing is launched below.
                AnalyticsTracker.track(connectedEvent)

                val prefs = AppPreferencesHolder.connectInfoSource
                // Without stored connect info, the mode is not saved and PlayActivity is not
                // opened.
                if (prefs != null) {
                    AppPreferencesHolder.connectionMode = playMode
                    // The connect info is built with the video profile from the discovery view
                    // model's preferences.
                    val connectInfo = prefs.toConnectInfo(u.discoveryViewModel.preferences.videoProfile)


                    val intent = Intent(u, PlayActivity::class.java)
                    intent.putExtra("EXTRA_CONNECT_INFO", connectInfo)
                    intent.putExtra("EXTRA_MODE", playMode)
                    // Gamepad mode sends "gamepad"; every other mode sends "remote".
                    intent.putExtra("EXTRA_PENDING_INTERSTITIAL_EVENT", if (playMode == ConnectionMode.Gamepad) "gamepad" else "remote")
                    // Launched through the first result launcher, so the activity gets
                    // PlayActivity's result there.
                    u.firstResultLauncher.launch(intent)
                }
            }

            is LoadingEvent                                        -> {
                // true shows a new loading dialog; false asks the activity to remove it.
                if (uiEvent.isLoading) {
                    Navigator.showDialogFragment(u, LoadingFragment(), "LoadingFragment")
                } else {
                    u.stopLoadingFragment()
                }
            }
            // Matched by equality, since NetworkErrorEvent is used as a single value rather than a
            // type.
            NetworkErrorEvent                                      -> {
                Navigator.showDialogFragment(u, AlertNetworkErrorDialogFragment(), "AlertNetworkErrorDialogFragment")
            }
        }
        // Always finishes synchronously and never returns a suspension marker.
        return Unit
    }

}
