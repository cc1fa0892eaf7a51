package app.gateway

import app.domain.AuthRepository
import com.talvelor.app.domain.entity.MyMeme

/**
 * Stores one of the user's own memes, replacing the row with the same internal id.
 */
class FeedGateway(private val repo: AuthRepository) {
    suspend operator fun invoke(meme: MyMeme) = repo.saveMyMeme(meme)
}
