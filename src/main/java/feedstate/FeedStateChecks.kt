package feedstate

import app.injection.FeedState

/**
 * A feed with no state yet counts as empty.
 */
fun isFeedEmpty(state: FeedState?): Boolean = state?.memes.isNullOrEmpty()
