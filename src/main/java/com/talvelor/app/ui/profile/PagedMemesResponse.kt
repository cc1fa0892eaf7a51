/*
 * One page of feed items, with a nullable token for the next page and a last-page flag.
 */
package com.talvelor.app.ui.profile

import com.talvelor.app.domain.entity.FeedItem

data class PagedMemesResponse<out T : FeedItem>(
        val memes: List<T>,
        val nextPageToken: String?,
        val isReachedLastPage: Boolean
)
