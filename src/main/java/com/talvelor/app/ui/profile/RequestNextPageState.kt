/*
 * States of a memes page request: started, succeeded with a LiveData list, or failed with an Int
 * message and its throwable. Unlike RequestNextPageSuccess, success carries no last-page flag.
 */
package com.talvelor.app.ui.profile

import androidx.lifecycle.LiveData
import com.talvelor.app.domain.entity.Meme

sealed class RequestNextPageState {
    object RequestNextPageStartedState: RequestNextPageState()
    data class RequestNextPageSuccessState(
        val memes: LiveData<List<Meme>>
    ): RequestNextPageState()

    data class RequestNextPageFailureState(val message: Int, val throwable: Throwable): RequestNextPageState()
}
