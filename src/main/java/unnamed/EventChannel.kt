package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.solvaza.psremote.common.HelpUsGrowData

/**
 * Onboarding view model shared by the onboarding activity and its pages: a page click becomes the
 * next step, which the activity observes through [events].
 */
class EventChannel : ViewModel() {
    private val _events = MutableLiveData<OneTimeEvent<OnboardEvent>>()
    val events: LiveData<OneTimeEvent<OnboardEvent>> get() = _events

    fun onEvent(event: OnboardEvent) {
        val next = when (event) {
            ClickEvent.ONBOARD_ONE, ClickEvent.ONBOARD_NATIVE_ONE -> ClickEvent.TO_STEP_TWO
            ClickEvent.ONBOARD_TWO, ClickEvent.ONBOARD_NATIVE_TWO -> ClickEvent.TO_STEP_THREE
            // The "help us grow" page comes before the rating only when the config opens it.
            ClickEvent.ONBOARD_THREE -> if (helpUsGrow()?.openFirst == true) ClickEvent.TO_HELP else RatingRequest
            ClickEvent.ONBOARD_NATIVE_THREE -> RatingRequest
            else -> event
        }
        _events.value = OneTimeEvent(next)
    }

    private fun helpUsGrow(): HelpUsGrowData? = try {
        BrowserUtils.getGson().fromJson(RemoteConfig.helpUsGrow.second, HelpUsGrowData::class.java)
    } catch (e: Exception) {
        BrowserUtils.recordException(e)
        null
    }
}
