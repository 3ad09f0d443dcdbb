/*
 * Holds state shared across the instruction screens: the current page, whether continue is
 * enabled, and one-shot continue events. Setting the page drives three derived flows (icon
 * resource, style, store-banner visibility). Each is collected eagerly in viewModelScope, so its
 * value is ready before any screen collects. onContinue emits inside a coroutine because emitting
 * to a shared flow with no replay or buffer suspends until all collectors receive it; with no
 * collectors the event is dropped.
 */
package co.solvaza.psremote.ui.instruction

import android.app.Application
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import co.solvaza.psremote.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.BaseViewModel

class InstructionSharedViewModel(app: Application) : BaseViewModel(app) {

    enum class InstructionPage {
        INSTRUCTION_1,
        INSTRUCTION_2,
        INSTRUCTION_3,
        INSTRUCTION_STORE_V2,
        INSTRUCTION_STORE_V3,
        INSTRUCTION_STORE_V4,
        INSTRUCTION_MAIN,
        INSTRUCTION_1_SKIP,
        INSTRUCTION_2_SKIP,
        INSTRUCTION_3_SKIP,
        INSTRUCTION_COMPLETED_SKIP,
    }

    enum class InstructionStyle {
        DEFAULT,
        LIGHT,
    }

    val continueEvents = MutableSharedFlow<Unit>()
    val continueEventsFlow = continueEvents.asSharedFlow()

    val navigationEvents = MutableSharedFlow<Any>()
    val navigationEventsFlow = navigationEvents.asSharedFlow()

    val continueEnabledState = MutableStateFlow(true)
    val continueEnabled = continueEnabledState.asStateFlow()

    val pageState = MutableStateFlow(InstructionPage.INSTRUCTION_1)
    val page = pageState.asStateFlow()
    /**
     * LiveData view of the same page value, for observers that use LiveData instead of flows.
     */
    val pageLiveData = pageState.asLiveData()

    // raw resource ids
    val iconResource = page.map { page ->
        when (page) {
            // The V2 and V3 store pages share one resource and V4 has its own. Every other page
            // falls back to colorPrimary, which is also the initial value.
            InstructionPage.INSTRUCTION_STORE_V2,
            InstructionPage.INSTRUCTION_STORE_V3 -> 2131099838

            InstructionPage.INSTRUCTION_STORE_V4 -> 2131099840

            else -> R.color.colorPrimary
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, R.color.colorPrimary)

    val style = page.map { page ->
        when (page) {
            InstructionPage.INSTRUCTION_STORE_V4 -> InstructionStyle.LIGHT
            // The main page yields null, so collectors of style must handle a missing value.
            InstructionPage.INSTRUCTION_MAIN -> null

            else -> InstructionStyle.DEFAULT
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, InstructionStyle.DEFAULT)

    /**
     * False only on the three store pages; e.g. INSTRUCTION_MAIN gives true.
     */
    val showStoreBanner = page.map { page ->
        when (page) {
            InstructionPage.INSTRUCTION_STORE_V2,
            InstructionPage.INSTRUCTION_STORE_V3,
            InstructionPage.INSTRUCTION_STORE_V4 -> false

            else -> true
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    fun onContinue() {
        viewModelScope.launch {
            continueEvents.emit(Unit)
        }
    }

    fun setPage(page: InstructionPage) {
        pageState.value = page
    }

    fun setContinueEnabled(enabled: Boolean) {
        continueEnabledState.value = enabled
    }

}
