/*
 * Declares the my-meme storage calls: suspending writes, state updates and lookups, plus LiveData
 * streams of all rows or of one row by local tag.
 */
package dao

import androidx.lifecycle.LiveData
import app.profile.MyMemeState
import com.talvelor.app.domain.entity.MyMeme

/**
 * The my_memes table; MyMemesDaoImpl is its implementation.
 */
interface MyMemeDao {
    suspend fun insertMeme(meme: MyMeme)
    suspend fun deleteMeme(meme: MyMeme)
    suspend fun updateState(memeId: String, localTaskId: String?, state: MyMemeState?)
    suspend fun deleteLocal()
    suspend fun deleteAll()
    suspend fun insertIgnoreAll(items: List<MyMeme>)
    /** deleteLocal, then insertIgnoreAll, in one transaction. */
    suspend fun replaceServerMemes(items: List<MyMeme>)
    /**
     * The nullable result allows for an id with no row, so callers must handle null.
     */
    suspend fun getMemeById(memeId: String): MyMeme?
    fun observeAll(): LiveData<List<MyMeme>?>
    fun observeByLocalTag(localTag: String): LiveData<MyMeme?>
}
