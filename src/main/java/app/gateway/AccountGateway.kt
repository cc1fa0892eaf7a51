package app.gateway

import androidx.lifecycle.LiveData
import app.domain.AuthRepository
import com.talvelor.app.domain.entity.MyMeme

/**
 * Watches one of the user's own memes by its local tag.
 */
class AccountGateway(private val repo: AuthRepository) {
    operator fun invoke(localTag: String): LiveData<MyMeme> = repo.getMyMemeByLocalTag(localTag)
}
