/*
 * Drives sign-in and sign-up. Each call first sets a pending state, then runs the auth request in
 * viewModelScope and replaces that state with the outcome. The state is LiveData backed by
 * SavedStateHandle under STATE_KEY, so a restored process sees the last stage reached. Sign-in
 * errors are split by code, while sign-up errors all become SignUpFailed.
 */
package com.talvelor.app.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.data.api.ApiResult
import app.data.source.AuthManager
import app.data.source.AuthManager.AuthProvider
import app.profile.UserProfile
import app.remote.MemeRemoteSource
import kotlinx.coroutines.launch

class LoginViewModel(
    handle: SavedStateHandle,
    private val analytics: AnalyticsTracker,
    private val authManager: AuthManager,
    private val interactor: MemeRemoteSource,
) : ViewModel() {

    /**
     * getLiveData seeds Initial only when the handle holds nothing under STATE_KEY, so a restored
     * state takes precedence over the default.
     */
    private val mutableState: MutableLiveData<LoginState> =
        handle.getLiveData(STATE_KEY, LoginState.Initial)

    val state: LiveData<LoginState> = mutableState

    val userProfile: LiveData<UserProfile?> = authManager.userLiveData

    fun resetState() {
        // The paging reload is not awaited, and the state is reset to Initial whatever the reload
        // does.
        viewModelScope.launch {
            interactor.loadNextPage()
            interactor.refresh()
        }

        mutableState.value = LoginState.Initial
    }

    fun signIn(provider: AuthProvider, idToken: String, isPasswordReset: Boolean = false) {
        mutableState.value = LoginState.SigningIn(provider, idToken)

        viewModelScope.launch {
            val result = authManager.signIn(provider, idToken, isPasswordReset)

            mutableState.value = when (result) {
                is ApiResult.ApiSuccess -> {
                    analytics.onSignInCompleted()
                    LoginState.Success
                }
                is ApiResult.ApiError -> {
                    // Code 105 becomes AccountDeleted, 103 becomes Unverified, and any other code
                    // becomes SignInFailed.
                    when (result.code) {
                        105 -> {
                            LoginState.AccountDeleted(
                                provider, idToken,
                                result.body?.optInt("daysUntilRemove", 0) ?: 0
                            )
                        }
                        103 -> {
                            LoginState.Unverified(provider, idToken)
                        }
                        else -> {
                            LoginState.SignInFailed(provider, idToken)
                        }
                    }
                }
            }
        }
    }

    fun signUp(provider: AuthProvider, idToken: String, nickname: String) {
        mutableState.value = LoginState.SigningUp(provider, idToken)

        viewModelScope.launch {
            // idToken is not sent to signUp. It is held only in the SigningUp and SignUpFailed
            // states.
            val result = authManager.signUp(provider, nickname)

            mutableState.value = when (result) {
                is ApiResult.ApiSuccess -> {
                    analytics.onSignUpCompleted()
                    LoginState.Success
                }
                is ApiResult.ApiError -> LoginState.SignUpFailed(provider, idToken)
            }
        }
    }

    companion object {
        private const val STATE_KEY = "state"
    }
}
