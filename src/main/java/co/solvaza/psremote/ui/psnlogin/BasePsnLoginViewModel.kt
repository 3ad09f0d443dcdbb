/*
 * Drives a PSN login from an authorization code and exposes the progress as a state flow. loginPsn
 * launches a coroutine in viewModelScope and sets Loading before the suspending repository call.
 * It then maps NetworkResult.Success to Success and NetworkResult.Error to Failure. Observers
 * collect loginStateFlow, which starts at Idle. The sign-in and sign-up source fields are plain
 * mutable properties that callers assign.
 */
package co.solvaza.psremote.ui.psnlogin

import android.app.Application

import androidx.lifecycle.viewModelScope

import co.solvaza.library.views.base.CommonBaseViewModel

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import unnamed.NetworkResult
import unnamed.PsnRepository
import unnamed.SignInSource
import unnamed.SignUpSource

abstract class BasePsnLoginViewModel(app: Application, private val repo: PsnRepository) :
    CommonBaseViewModel(app) {
    companion object {
        /**
         * Authorize URL that asks for an authorization code (response_type=code) for the fixed
         * redirect URI and client app scope.
         */
        const val PSN_SIGN_IN_URL =
            "https://auth.api.sonyentertainmentnetwork.com/2.0/oauth/authorize?service_entity=urn:service-entity:psn&response_type=code&client_id=YOUR_PSN_CLIENT_ID&redirect_uri=https://remoteplay.dl.playstation.net/remoteplay/redirect&scope=psn:clientapp&request_locale=en_US&ui=pr&service_logo=ps&layout_type=popup&smcid=remoteplay&prompt=always&PlatformPrivacyWs1=minimal&"
    }

    sealed class LoginState {
        object Idle : LoginState()
        object Loading : LoginState()
        object Success : LoginState()
        /**
         * loginPsn fills trackingExtraMessage with the exception's message, or an empty string
         * when that message is null.
         */
        data class Failure(val cause: Exception, val trackingExtraMessage: String) : LoginState()
    }

    /**
     * StateFlow skips a value equal to the current one, so setting the same singleton state twice
     * emits only once.
     */
    val _loginStateFlow: MutableStateFlow<LoginState> =
        MutableStateFlow(LoginState.Idle)
    val loginStateFlow: StateFlow<LoginState> = _loginStateFlow.asStateFlow()

    fun loginPsn(code: String) {
        viewModelScope.launch {
            // Set inside the coroutine, so observers see Loading before loginWithCode suspends.
            _loginStateFlow.value = LoginState.Loading
            val response = repo.loginWithCode(code)

            if (response is NetworkResult.Success) {
                _loginStateFlow.value = LoginState.Success
            } else if (response is NetworkResult.Error) {
                _loginStateFlow.value =
                    LoginState.Failure(response.exception, response.exception.message.orEmpty())

            }
        }
    }


    /**
     * Null until a caller assigns it; nothing in this class reads or resets it.
     */
    var currentSignInSource: SignInSource? = null

    var currentSignUpSource: SignUpSource? = null
}
