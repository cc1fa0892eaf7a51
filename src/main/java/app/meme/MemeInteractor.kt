package app.meme

import androidx.lifecycle.LiveData
import com.talvelor.app.domain.entity.MyMeme

/**
 * The local side of sending a meme: the pending row the send screen saves, observes and deletes.
 */
interface MemeInteractor {
    suspend fun observeMemeById(localTag: String): LiveData<MyMeme?>
    suspend fun saveMeme(meme: MyMeme)
    suspend fun deleteMeme(meme: MyMeme)
}
