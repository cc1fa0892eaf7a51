package com.talvelor.app.ui.my_profile.my_memes

import androidx.lifecycle.LiveData
import app.data.api.ApiResult
import app.memes.feed.MemesResult.RequestNextPageResult
import app.memes.feed.MemesResult.RequestNextPageResult.RequestNextPageFailed
import app.memes.feed.MemesResult.RequestNextPageResult.RequestNextPageStarted
import app.memes.feed.MemesResult.RequestNextPageResult.RequestNextPageSucceeded
import com.talvelor.app.domain.entity.MyMeme
import com.talvelor.app.ui.profile.PagedMemesResponse
import `fun`.tickle.app.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/*
 * The stages of ToPartialStateChanges, the first load of the own memes: the cached list, then
 * (while the cache is empty) the first page from the backend.
 */

/**
 * Emits the cached own memes once.
 */
internal fun LoadMemesFlowBuilder(viewModel: MyMemesViewModel): suspend FlowCollector<LiveData<List<MyMeme>>>.() -> Unit =
    { emit(viewModel.interactor.loadMemes()) }

/**
 * Wraps each cached list in a success result.
 */
internal fun LiveDataContentFlow(upstream: Flow<LiveData<List<MyMeme>>>): Flow<RequestNextPageSucceeded> =
    upstream.map { RequestNextPageSucceeded(it) }

/**
 * Passes on only results whose list is null or empty.
 */
internal fun EmptyMemesFilterFlow(upstream: Flow<RequestNextPageSucceeded>): Flow<RequestNextPageSucceeded> =
    upstream.filter { it.newMemes.value.isNullOrEmpty() }

/**
 * Each value refetches the first page.
 */
internal fun MemesRefreshFlow(
    upstream: Flow<RequestNextPageSucceeded>,
    viewModel: MyMemesViewModel
): Flow<ApiResult<PagedMemesResponse<*>>> = upstream.map { viewModel.interactor.fetchMyMemes(true) }

internal fun EmitLoadingState(): suspend FlowCollector<RequestNextPageResult>.() -> Unit =
    { emit(RequestNextPageStarted) }

/**
 * A thrown error still carries the cached list.
 */
internal fun LoadMemesErrorHandler(viewModel: MyMemesViewModel): suspend FlowCollector<RequestNextPageResult>.(Throwable) -> Unit =
    { cause -> emit(RequestNextPageFailed(viewModel.interactor.loadMemes(), R.string.failed_to_load, cause)) }
