package app.meme

import androidx.lifecycle.LiveData
import com.talvelor.app.domain.entity.MyMeme

/**
 * The send-meme screen's access to the locally stored meme it is sending.
 */
interface MemeInteractor {
    /** The local meme whose local tag is [id] (local memes are tagged with their own id). */
    fun observeMemeById(id: String): LiveData<MyMeme?>

    suspend fun saveMeme(meme: MyMeme)

    suspend fun deleteMeme(meme: MyMeme)
}
