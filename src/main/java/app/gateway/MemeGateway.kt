package app.gateway

import app.domain.AuthRepository
import com.talvelor.app.domain.entity.MyMeme

/**
 * Reads one of the user's own stored memes by id.
 */
class MemeGateway(private val repo: AuthRepository) {
    suspend operator fun invoke(id: String): MyMeme? = repo.getMyMeme(id)
}
