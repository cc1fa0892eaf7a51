/*
 * Saves a new nickname through the settings service and reports progress as SheetEvent states:
 * Opened at first, Expanded while the request runs, then Hidden on success or Collapsed on an API
 * error.
 */
package com.talvelor.app.ui.my_profile.edit

import app.data.api.ApiResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.source.AuthManager
import app.network.UserSettingsService
import app.profile.UserProfile
import app.ui.SheetEvent
import kotlinx.coroutines.launch

class EditNicknameViewModel(
    private val authManager: AuthManager,
    val interactor: UserSettingsService
) : ViewModel() {

    val profile: LiveData<UserProfile?> = authManager.userLiveData

    private val mutableState = MutableLiveData<SheetEvent>(SheetEvent.Opened)

    val state: LiveData<SheetEvent>
        get() = mutableState

    fun updateNickname(nickname: String) {
        // Set synchronously before the launch, so the observer disables the inputs before the
        // request starts.
        mutableState.value = SheetEvent.Expanded
        viewModelScope.launch {
            mutableState.value = when (interactor.updateDisplayName(nickname)) {
                is ApiResult.ApiSuccess -> {
                    SheetEvent.Hidden
                }
                is ApiResult.ApiError -> {
                    SheetEvent.Collapsed
                }
            }
        }
    }
}
