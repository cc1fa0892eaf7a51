package app.injection

import com.talvelor.app.domain.entity.FeedItem
import com.talvelor.app.ui.feed.LoadState

/**
 * What the main feed shows: the memes of the doses loaded so far and the state of the next one.
 */
data class FeedState(
    val memes: List<FeedItem> = emptyList(),
    val loadState: LoadState = LoadState.IDLE
)
