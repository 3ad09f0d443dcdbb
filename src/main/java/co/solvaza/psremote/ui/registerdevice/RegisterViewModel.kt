/*
 * Holds the device registration form and starts a registration attempt from it. The IP, register
 * number and firmware live in one screen-state value, and a derived flow marks the form valid.
 * register() reads that value and launches the work in viewModelScope. On failure,
 * handleRegisterFail reports the error, sets a Failure UI state, emits an error event and counts
 * connection failures in retryCount.
 */
package co.solvaza.psremote.ui.registerdevice

import android.app.Application
import android.util.SparseIntArray
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import kotlinx.coroutines.launch
import unnamed.bk2
import unnamed.bp2
import unnamed.ck2
import unnamed.gr0
import unnamed.gz
import unnamed.h73
import unnamed.hb0
import unnamed.hj3
import unnamed.hk0
import unnamed.ho2
import unnamed.hr0
import unnamed.ib0
import unnamed.j23
import unnamed.jk0
import unnamed.n2
import unnamed.nx0
import unnamed.q23
import unnamed.sv
import unnamed.td
import unnamed.te0
import unnamed.tl
import unnamed.u63
import unnamed.xw0

class RegisterViewModel(
    application: Application,
    val userRepository: hj3,
    val connectionManager: ib0,
    val workManager: WorkManager,
) : sv(application) {

    /**
     * Compared by equality with the limit, so with a limit of 3 the retry event fires on the third
     * connection failure only, not on the fourth.
     */
    var retryCount = 0

    /**
     * Keys 0 and 1 each map to an integer id; the constructor argument only sizes the initial
     * storage.
     */
    val primaryMessageIds = SparseIntArray(3).apply {
        put(1, 2131886092)
        put(0, 2131886090)
    }

    val secondaryMessageIds = SparseIntArray(2).apply {
        put(1, 2131886093)
        put(0, 2131886091)
    }

    data class ScreenState(
        val registerNumber: String,
        val ip: String,
        val firmWare: gz
    )

    /**
     * Both strings start empty, so the form begins invalid.
     */
    val mutableScreenState: u63<ScreenState> = n2.a(
        ScreenState(
            registerNumber = "",
            ip = "",
            firmWare = gz.PS4_GE_8
        )
    ) as u63<ScreenState>
    val screenStateFlow: ck2<ScreenState> = td.b(mutableScreenState) as ck2<ScreenState>

    // Emits whether an IP is entered and the register number has 8 characters
    class ValidityFlow(val source: gr0<ScreenState>) : gr0<Boolean> {
        override suspend fun collect(collector: hr0<Boolean>) {
            source.collect(ValidityCollector(collector))
        }

        class ValidityCollector(val collector: hr0<Boolean>) : hr0<ScreenState> {
            override suspend fun emit(value: ScreenState) {
                // Any non-empty ip with a seven-character register number gives false; with eight
                // characters it gives true.
                val isValid = value.ip.isNotEmpty() && value.registerNumber.length == 8
                collector.emit(isValid)
            }
        }
    }

    /**
     * Starts at false and is held in viewModelScope, so register() can read the current validity
     * through value.
     */
    val isFormValid: ck2<Boolean> = td.o(
        ValidityFlow(screenStateFlow),
        viewModelScope,
        q23.a.c,
        false
    ) as ck2<Boolean>

    val mutableRegisterRequests: j23<Unit> = nx0.a<Unit>(0, 0, null, 7) as j23<Unit>
    val registerRequests = bk2(mutableRegisterRequests)

    var registerMode = hb0.Manually

    val mutableStep: u63<Int> = n2.a(0) as u63<Int>
    var step: ck2<Int> = td.b(mutableStep) as ck2<Int>

    val mutableRetryEvents: j23<Unit> = nx0.a<Unit>(0, 0, null, 7) as j23<Unit>
    val retryEvents = bk2(mutableRetryEvents)

    sealed class RegisterUiState {
        object Idle : RegisterUiState()
        object Loading : RegisterUiState()
        object Success : RegisterUiState()
        data class Failure(val cause: Exception) : RegisterUiState()
    }

    val mutableUiState: u63<RegisterUiState> =
        n2.a<RegisterUiState>(RegisterUiState.Idle) as u63<RegisterUiState>
    val uiState: ck2<RegisterUiState> = td.b(mutableUiState) as ck2<RegisterUiState>

    val mutableSuccessEvents: j23<Unit> = nx0.a<Unit>(0, 0, null, 7) as j23<Unit>
    val successEvents = bk2(mutableSuccessEvents)
    val mutableErrorEvents: j23<Exception> = nx0.a<Exception>(0, 0, null, 7) as j23<Exception>
    val errorEvents = bk2(mutableErrorEvents)

    fun setIp(ip: String) {
        val currentState = getScreenState()
        // copy replaces only ip and keeps the register number and firmware.
        mutableScreenState.value = currentState.copy(ip = ip)
    }

    fun getScreenState(): ScreenState {
        return mutableScreenState.value
    }

    fun getFirmwareId(): Int {
        screenStateFlow.let {
            return it.value.firmWare.e()
        }
    }

    fun handleRegisterFail(exception: Exception) {
        // The report type follows the mode: jk0 for Select, hk0 for any other mode, including the
        // default Manually.
        val message = if (registerMode == hb0.Select) {
            jk0(2, getFirmwareId(), "", exception.javaClass.simpleName)
        } else {
            hk0(2, getFirmwareId(), "", exception.javaClass.simpleName)
        }

        h73.n(message)
        // The state is set before the event is emitted, so a collector reacting to the error
        // already sees Failure.
        mutableUiState.value = RegisterUiState.Failure(exception)
        viewModelScope.launch {
            mutableErrorEvents.emit(exception)
        }

        // Only these two exceptions, matched by identity, count toward retryCount; any other
        // failure leaves it unchanged.
        if (exception == RegistException.ConnectionCancelException || exception == RegistException.ConnectionFailException) {
            val newCount = ++retryCount
            // If this value is not an Int, the count still rises but no retry event is sent.
            val retryLimit = bp2.w.second
            // Signal once the connection failures reach the configured count
            if (retryLimit is Int && newCount == retryLimit) {
                viewModelScope.launch {
                    mutableRetryEvents.emit(Unit)
                }
            }
        }
    }

    fun register() {
        val currentState = getScreenState()
        // Returns without any event when the form is invalid.
        if (!isFormValid.value) return

        // When xw0.j() is false, a register request is emitted instead and no registration starts.
        if (!xw0.j()) {
            viewModelScope.launch {
                xw0.h(mutableRegisterRequests)
            }
            return
        }

        // The values are copied out first, so edits made while the attempt runs do not change it.
        val ip = currentState.ip
        val firmWare = currentState.firmWare
        val registerNumber = currentState.registerNumber

        // ho2 is the coroutine body that performs the registration
        tl.f(viewModelScope, te0.b, 0, ho2(this, ip, firmWare, registerNumber, null), 2)
    }
}
