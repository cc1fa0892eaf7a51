package app.gateway

import app.domain.AuthRepository
import com.talvelor.app.domain.entity.MyMeme

/**
 * Deletes the stored row of one of the user's own memes (the server copy is left alone).
 */
class UserSettingsGateway(private val repo: AuthRepository) {
    suspend operator fun invoke(meme: MyMeme) = repo.deleteLocalMeme(meme)
}
