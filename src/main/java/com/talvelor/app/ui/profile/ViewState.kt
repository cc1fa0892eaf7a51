/*
 * Snapshot of the public profile screen: loading and failure flags for the user data and the
 * memes, a last-page flag, the profile, the selected meme, and the meme list as LiveData.
 */
package com.talvelor.app.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.profile.PublicProfile
import com.talvelor.app.domain.entity.Meme

data class ViewState(
        val isLoadingUserData: Boolean,
        val isLoadingUserMemes: Boolean,
        val isFailedToLoadingUserData: Boolean,
        val isFailedToLoadingUserMemes: Boolean,
        val isReachedLastPage: Boolean,

        val memes: LiveData<List<Meme>>,

        val userData: PublicProfile?,
        val selectedMeme: Meme?
) {
    companion object {

        fun createInitialState(): ViewState {
            // Each call creates a new LiveData holding an empty list, so states from separate
            // calls share no meme holder.
            val memes = MutableLiveData<List<Meme>>(listOf())

            return ViewState(
                    isLoadingUserData = false,
                    isLoadingUserMemes = false,
                    isFailedToLoadingUserData = false,
                    isFailedToLoadingUserMemes = false,
                    isReachedLastPage = false,
                    memes = memes,
                    userData = null,
                    selectedMeme = null
            )
        }
    }
}
