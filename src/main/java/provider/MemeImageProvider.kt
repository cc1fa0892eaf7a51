package provider

import android.widget.ImageView

/**
 * A meme holder's image views, the ones its meme picture is loaded into.
 */
interface MemeImageProvider {
    val memeImageViews: List<ImageView>
}
