/*
 * Holds the profile screen's state: it exposes the signed-in user from the auth manager and a
 * DialogResult that tracks one connect request through the settings service. A connect call moves
 * the state to Closed, then to Confirmed or Cancelled when the refresh returns. resetState returns
 * it to Dismissed so a caller can react once and then clear it. The other actions launch service
 * calls in viewModelScope, so they are cancelled along with the ViewModel.
 */
package com.talvelor.app.ui.my_profile

import app.data.api.ApiResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.source.AuthManager
import app.network.UserSettingsService
import app.profile.UserProfile
import app.ui.DialogResult
import kotlinx.coroutines.launch

class ProfileViewModel(
    private val authManager: AuthManager,
    private val interactor: UserSettingsService
) : ViewModel() {

    val profile: LiveData<UserProfile?> = authManager.userLiveData

    private val mutableState = MutableLiveData<DialogResult>(DialogResult.Dismissed)

    val state: LiveData<DialogResult>
        get() = mutableState

    fun connectBitmojiAvatar() {
        // A connect request is already running
        if (mutableState.value == DialogResult.Closed) {
            return
        }
        // Set before launching, so a second call made before the result arrives hits the guard
        // above.
        mutableState.value = DialogResult.Closed
        viewModelScope.launch {
            mutableState.value = when (interactor.refreshSettings()) {
                is ApiResult.ApiSuccess -> {
                    DialogResult.Confirmed
                }
                is ApiResult.ApiError -> {
                    DialogResult.Cancelled
                }
            }
        }
    }

    fun deleteAccount() {
        viewModelScope.launch {
            interactor.deleteAccount()
        }
    }

    fun resetState() {
        mutableState.value = DialogResult.Dismissed
    }

    fun loadProfile() {
        if (authManager.isLoggedIn()) {
            viewModelScope.launch {
                interactor.fetchProfile()
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            interactor.refresh()
            interactor.loadNextPage()
        }
    }
}
