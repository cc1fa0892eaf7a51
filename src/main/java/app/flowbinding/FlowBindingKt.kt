/*
 * Turns Android view, text, list and controller callbacks into cold Kotlin flows, and adds a few
 * flow operators. Each callback adapter installs its listener when collection starts and forwards
 * events with trySend, which does not suspend. Each one removes or nulls its listener in
 * awaitClose when the collector is cancelled. The meme list adapter wraps every listener event in
 * a MemeAction.MemeEvent, so one collector can branch on its type. flattenFirst and withLatestFrom
 * combine flows by dropping values that arrive at the wrong moment.
 */
package app.flowbinding

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.analytics.AnalyticsTracker
import app.feed.base.BaseFeedFragment
import app.ui.menu.BottomSheetMenuItem
import app.ui.menu.MemeFeedListener
import com.talvelor.app.domain.entity.FeedItem
import com.talvelor.app.domain.entity.Language
import com.talvelor.app.domain.entity.Meme
import com.talvelor.app.ui.feed.paged.PagedFeedController
import com.talvelor.app.ui.my_profile.MemeFeedCallback
import com.talvelor.app.ui.my_profile.ProfileMemesListController
import com.talvelor.app.ui.profile.PublicProfileMemesFeedController
import com.talvelor.app.ui.settings.feed_languages.LanguageClickListener
import com.talvelor.app.ui.settings.feed_languages.SelectFeedLanguagesController
import com.talvelor.app.ui.view.LoadState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Collecting replaces any click listener already on the view, and stopping sets it to null rather
 * than restoring the old one; trySend drops a click instead of blocking the main thread if the
 * buffer is full.
 */
internal fun View.clicks(): Flow<View> {
    return callbackFlow {
        setOnClickListener { trySend(it).isSuccess }
        awaitClose { setOnClickListener(null) }
    }
}

/**
 * transform still runs for every upstream value, but flattenFirst discards the resulting inner
 * flow if an earlier one is still being collected.
 */
internal fun <T, R> Flow<T>.flatMapFirst(transform: suspend (T) -> Flow<R>): Flow<R> =
    map(transform).flattenFirst()

// Collects only one inner flow at a time; inner flows arriving while one is active are dropped.
internal fun <T> Flow<Flow<T>>.flattenFirst(): Flow<T> =
    channelFlow {
        // isBusy is cleared only after an inner flow completes normally. Example: inner A starts,
        // B arrives before A ends and is dropped, and C arrives after A ends and is collected.
        val isBusy = AtomicBoolean(false)
        collect { inner ->
            if (isBusy.compareAndSet(false, true)) {
                // Inner collection runs in a child coroutine, so the outer collect keeps receiving
                // and discarding inner flows in the meantime.
                launch {
                    try {
                        inner.collect { send(it) }
                        isBusy.set(false)
                    } catch (e: CancellationException) {
                        // Cancellation of an inner collection cancels the whole channelFlow, which
                        // ends the resulting flow.
                        this@channelFlow.cancel(e)
                    }
                }
            }
        }
    }

/**
 * langClickListener holds a single listener, so a second active collection takes over and the
 * first stops receiving; closing either one sets the field to null.
 */
internal fun SelectFeedLanguagesController.onLangClick(): Flow<Language> {
    return callbackFlow {
        langClickListener = (object : LanguageClickListener {
            override fun onClick(language: Language) {
                trySend(language).isSuccess
            }
        })
        awaitClose { langClickListener = null }
    }
}

/**
 * Only the meme reaches the flow; position and view are dropped. The single memeFeedCallback field
 * means one collector at a time.
 */
internal fun <T : FeedItem> ProfileMemesListController<T>.onMemeClick(): Flow<T> =
    callbackFlow {
        memeFeedCallback = (object : MemeFeedCallback<T> {
            override fun onMemeClick(position: Int, meme: T, view: View) {
                trySend(meme).isSuccess
            }
        })
        awaitClose { memeFeedCallback = null }
    }

/**
 * Same pattern as the generic version, fixed to Meme items.
 */
internal fun PublicProfileMemesFeedController.onMemeClick(): Flow<Meme> =
    callbackFlow {
        memeFeedCallback = (object : MemeFeedCallback<Meme> {
            override fun onMemeClick(position: Int, meme: Meme, view: View) {
                trySend(meme).isSuccess
            }
        })
        awaitClose { memeFeedCallback = null }
    }

/**
 * The casts to T are unchecked under erasure, so the controller must hand this listener only items
 * of type T. A wrong item fails later, wherever the collector uses it as T.
 */
internal fun <T : FeedItem, Controller : PagedFeedController<T>> Controller.onMemeViewCallback(
    fragment: BaseFeedFragment<Controller>
): Flow<MemeAction<T>> = callbackFlow {

    fun forwardMeme(memeItem: FeedItem) {
        @Suppress("UNCHECKED_CAST")
        trySend(MemeAction.MemeEvent.Delete(memeItem as T))
    }
    memeViewCallback = (object : MemeFeedListener {
        override fun onDeleteClicked(meme: FeedItem) {
            // Delete is sent only if the fragment invokes this lambda, and it is sent for the item
            // the fragment passes back.
            fragment.confirmDeleteMeme(meme) {
                forwardMeme(it)
            }
        }

        override fun onStatusReasonClicked(meme: FeedItem) {
            @Suppress("UNCHECKED_CAST")
            trySend(MemeAction.MemeEvent.InfoBtnClick(meme as T))
        }

        override fun onMemeLikeChanged(meme: FeedItem, byDoubleTap: Boolean) {
            @Suppress("UNCHECKED_CAST")
            trySend(MemeAction.MemeEvent.Like(meme as T, byDoubleTap))
        }

        // cardState is ignored, so every state update becomes MemeShown and a collector may see
        // the same item more than once.
        override fun onCardStateUpdated(cardState: LoadState, meme: FeedItem) {
            @Suppress("UNCHECKED_CAST")
            trySend(MemeAction.MemeEvent.MemeShown(meme as T))
        }

        // The event renames the values: timeSpent becomes viewTime and tapsCount becomes
        // manualRetries.
        override fun onMemeFinished(
            meme: FeedItem,
            timeSpent: Long,
            finishEvent: AnalyticsTracker.FinishEvent,
            finishState: AnalyticsTracker.FinishState,
            tapsCount: Int
        ) {
            @Suppress("UNCHECKED_CAST")
            trySend(
                MemeAction.MemeEvent.MemeViewed(
                    meme = meme as T,
                    viewTime = timeSpent,
                    finishEvent = finishEvent,
                    finishState = finishState,
                    manualRetries = tapsCount
                )
            )
        }

        override fun onMenuItemsShown(items: Array<BottomSheetMenuItem>, meme: FeedItem) {
            // Whatever the menu callback receives, Delete is sent for the item the menu was opened
            // for.
            fragment.openBottomMenu(items, meme) {
                forwardMeme(meme)
            }
        }

        override fun onUploadRetryClicked(meme: FeedItem) {
            @Suppress("UNCHECKED_CAST")
            trySend(MemeAction.MemeEvent.RetryUpload(meme as T))
        }

        override fun onUploadCancelled(meme: FeedItem) {
            @Suppress("UNCHECKED_CAST")
            trySend(MemeAction.MemeEvent.CancelUpload(meme as T))
        }

        // onDone travels with the event so the collector can signal when sharing has finished.
        override fun onShareClicked(meme: FeedItem, onDone: () -> Unit) {
            @Suppress("UNCHECKED_CAST")
            trySend(MemeAction.MemeEvent.Share(meme as T, onDone))
        }

        // An index change is reported as Tap, with the offset passed through unchanged.
        override fun onMemeIndexChanged(meme: FeedItem, offset: Int) {
            @Suppress("UNCHECKED_CAST")
            trySend(MemeAction.MemeEvent.Tap(meme as T, offset))
        }

        override fun onMemeUnliked(meme: FeedItem) {
            @Suppress("UNCHECKED_CAST")
            trySend(MemeAction.MemeEvent.Unlike(meme as T))
        }
    })

    awaitClose { memeViewCallback = null }
}

/**
 * Emits the last visible adapter position whenever at most position items remain after it, so
 * position works as a distance from the end. Example: with 50 items and the last visible at 45,
 * remaining = 50 - 45 - 1 = 4, and with position 5 the flow emits 45 on every scroll event until
 * more items arrive.
 */
internal fun RecyclerView.scrolledToPosition(position: Int) = callbackFlow {
    val l = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val lm = layoutManager ?: return

            val lastVisibleItem = when (lm) {
                is LinearLayoutManager -> lm.findLastVisibleItemPosition()
                is GridLayoutManager -> lm.findLastVisibleItemPosition()
                is StaggeredGridLayoutManager -> lm.getCenterSpan()
                else -> RecyclerView.NO_POSITION
            }
            // With no layout manager, or no visible item, nothing is emitted.
            if (lastVisibleItem == RecyclerView.NO_POSITION) return

            val remaining = (layoutManager?.itemCount ?: 0) - lastVisibleItem - 1
            if (remaining <= position) {
                trySend(lastVisibleItem).isSuccess
            }
        }
    }

    // Emits 0 when a child attaches while the adapter reports no items. With no adapter, null == 0
    // is false and nothing is sent.
    val emptyDrag = object : RecyclerView.OnChildAttachStateChangeListener {

        override fun onChildViewAttachedToWindow(view: View) {
            if (adapter?.itemCount == 0) {
                trySend(0).isSuccess
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
        }

    }

    addOnChildAttachStateChangeListener(emptyDrag)
    addOnScrollListener(l)

    // Both listeners are removed, so the RecyclerView keeps no reference to the closed channel.
    awaitClose {
        removeOnScrollListener(l)
        removeOnChildAttachStateChangeListener(emptyDrag)
    }
}

/**
 * onStart reads text when collection begins, so the collector first gets the field's current
 * value; each later edit emits the text passed to onTextChanged.
 */
internal fun EditText.textChanges(): Flow<CharSequence?> {
    return callbackFlow {
        val listener = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, after: Int) {
               trySend(text).isSuccess
            }
        }
        addTextChangedListener(listener)
        awaitClose { removeTextChangedListener(listener) }
    }.onStart { emit(text) }
}

/**
 * Shows the text for Toast.LENGTH_SHORT using this context.
 */
internal fun Context.showToast(text: CharSequence) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

// Emits only once the other flow has produced at least one value.
internal fun <A, B, R> Flow<A>.withLatestFrom(other: Flow<B>, transform: suspend (A, B) -> R): Flow<R> = flow {
    coroutineScope {
        // latestB starts as Placeholder so that a null value from other can be told apart from no
        // value yet.
        val latestB: AtomicReference<Any?> = AtomicReference(Placeholder)
        val sourceDone = AtomicBoolean(false)

        val otherJob = launch {
            try {
                other.collect { latestB.set(it) }
            } catch (e: CancellationException) {
                // Cancelling the other flow's collection while this flow is still being collected
                // cancels the whole scope, including collection of this flow.
                if (!sourceDone.get()) this@coroutineScope.cancel(e)
            }
        }
        // Example: if the source emits 1 before other has emitted, 1 is dropped. After other emits
        // x, a source value 2 gives transform(2, x). A later y replaces x for the next source
        // value.
        this@withLatestFrom.collect { aValue ->
            val bValue = latestB.get()
            if (bValue == Placeholder) return@collect
            @Suppress("UNCHECKED_CAST")
            emit(transform(aValue, bValue as B))
        }
        // coroutineScope waits for its children and other may never complete, so otherJob is
        // cancelled. sourceDone is set first so that this cancellation does not cancel the scope
        // through the catch above.
        sourceDone.set(true)
        otherJob.cancel()
    }
}
