package state

import app.injection.FeedState
import com.talvelor.app.ui.feed.LoadState

/**
 * True while a dose is loading or once the feed has ended (409), when no further load starts.
 */
val FeedState?.isLoadingOrEnded: Boolean
    get() = this?.loadState == LoadState.LOADING || this?.loadState == LoadState.EMPTY
