/*
 * User intents for the profile screen: Idle has no data, the two request intents carry a profile
 * id, and the meme intents carry the Meme.
 */
package com.talvelor.app.ui.profile

import com.talvelor.app.domain.entity.Meme

sealed class ProfileIntent {

    object Idle : ProfileIntent()

    data class RequestUserData(val profileId: String) : ProfileIntent()
    data class RequestNextPage(val profileId: String) : ProfileIntent()

    data class LikeMeme(val meme: Meme, val isDoubleTap: Boolean) : ProfileIntent()
    data class UnlikeMeme(val meme: Meme) : ProfileIntent()

    data class OpenMeme(val meme: Meme) : ProfileIntent()
}
