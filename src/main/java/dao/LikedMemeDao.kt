/*
 * Declares the liked-meme storage calls: suspending writes and lookups, plus a LiveData list that
 * observers follow.
 */
package dao

import androidx.lifecycle.LiveData
import com.talvelor.app.domain.entity.Meme

/**
 * The liked_memes table; LikedMemeDaoImpl is its implementation.
 */
interface LikedMemeDao {
    suspend fun insertMeme(meme: Meme)
    suspend fun insertMemes(memes: List<Meme>)
    suspend fun deleteMeme(meme: Meme)
    suspend fun deleteAllMemes()
    suspend fun isMemeInDb(memeId: String): Boolean?
    fun getLikedMemes(): LiveData<List<Meme?>?>
}
