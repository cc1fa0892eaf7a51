package app.memes.feed

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import app.profile.MemeContent
import app.profile.MemeStats
import app.profile.MyMemeState
import com.talvelor.app.domain.entity.MyMeme
import com.talvelor.app.ui.view.MemeStatus
import `fun`.tickle.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyMemeFeedModelTest {
    @Test
    fun gridCellShowsTheModerationOverlayOrTheLikesByStatus() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_profile_memes_feed_my, null)
        val holder = MemeFeedHolder().apply { initView(itemView) }
        fun bind(status: MemeStatus, likes: Int) {
            val meme = MyMeme("id", "id", null, MemeContent(MemeContent.LargeImageDimension(10, width = 10), "img"),
                MemeStats(likes = likes), 0, null, null, null, null, MyMemeState(status), false)
            MyMemeFeedModel().meme(meme).state(status).bind(holder)
        }

        bind(MemeStatus.REJECTED, 0)
        assertEquals(View.VISIBLE, itemView.findViewById<View>(R.id.stateView).visibility)
        assertEquals(context.getString(R.string.rejected), itemView.findViewById<TextView>(R.id.state).text)
        assertEquals(View.GONE, itemView.findViewById<View>(R.id.likesContainer).visibility)

        bind(MemeStatus.LIVE, 7)
        assertEquals(View.GONE, itemView.findViewById<View>(R.id.stateView).visibility)
        assertEquals(View.VISIBLE, itemView.findViewById<View>(R.id.likesContainer).visibility)
        assertEquals("7", itemView.findViewById<TextView>(R.id.likes).text.toString())
    }
}
