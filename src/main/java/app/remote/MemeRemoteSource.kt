/*
 * Suspending contract for loading memes with given parameters, refreshing, and fetching the next
 * page.
 */
package app.remote

import app.profile.RequestMyData

interface MemeRemoteSource {
    suspend fun loadMemes(params: RequestMyData)
    suspend fun refresh()
    suspend fun loadNextPage()
}
