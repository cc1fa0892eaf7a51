package app.data.response

import com.google.gson.annotations.SerializedName
import com.talvelor.app.domain.entity.Meme

/**
 * A dose of memes: {"memes": [...]}, also the form a dose is cached in.
 */
data class MemeListPayload(@SerializedName("memes") val memes: List<Meme>) {
    fun withMemes(memes: List<Meme>): MemeListPayload = copy(memes = memes)
}
