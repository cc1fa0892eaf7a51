/*
 * Builds the Epoxy feed list from a FeedState. Each item gets one meme model, with MREC ad slots
 * at a fixed interval, at most one rate-the-app or invite card once thresholds from the
 * constructor and callbacks.preferences are met, and a trailing load-state row. rtaPosition and
 * invitePosition store the chosen card index and are never reset here, so a card's slot is picked
 * only once per controller. Changing feedOrientation rebuilds from the current data.
 */
package com.talvelor.app.ui.feed.main

import android.annotation.SuppressLint
import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.TypedEpoxyController
import com.appodeal.ads.Appodeal
import com.talvelor.app.domain.entity.FeedItem
import com.talvelor.app.ui.Orientation
import com.talvelor.app.ui.feed.LoadState.IDLE
import com.talvelor.app.ui.view.BottomTab.AD
import com.talvelor.app.ui.view.BottomTab.DOSE_LOADING
import com.talvelor.app.ui.view.BottomTab.FEED
import com.talvelor.app.ui.view.BottomTab.INVITE
import com.talvelor.app.ui.view.BottomTab.RATE
import com.talvelor.app.ui.view.MemeStatus.UPLOADING
import app.feed.base.ControllerCallback
import app.flowbinding.findActivity
import `fun`.tickle.app.R
import app.injection.FeedState
import kotlin.LazyThreadSafetyMode.NONE
import app.ui.menu.MemeFeedListener
import app.feed.meme.AdModel
import app.feed.meme.DoseLoadingModel
import app.feed.meme.InviteModel
import app.feed.meme.MemeModel
import app.feed.meme.RtaMemeModel

class FeedController(
    private val context: Context,
    feedOrientation: Orientation,
    private val adsInterval: Int,
    private val rtaViewed: Int,
    private val rtaLiked: Int,
    private val inviteDays: Int,
    private val inviteViewed: Int,
    private val callbacks: FeedEntryPoint,
    private val memeViewCallback: MemeFeedListener
) : TypedEpoxyController<FeedState>(), ControllerCallback {

  /**
   * Scales both RTA thresholds and is read on each access, so a changed preference applies on the
   * next build.
   */
  private val rtaMultiplier: Int
    get() = callbacks.preferences.rtaMultiplier.get()

  override var feedOrientation: Orientation = feedOrientation
    set(value) {
      if (field != value) {
        field = value
        // Rebuilds with the same data so that every model picks up the new orientation.
        setData(currentData)
      }
    }

  var rtaPosition: Int = -1
    private set

  var invitePosition: Int = -1
    private set

  /**
   * Inflated on first use and shared by every AdModel. The 300x250 dp size is converted to pixels,
   * e.g. 300 dp at density 2.0 gives 600 px.
   */
  @SuppressLint("InflateParams")
  private val mrecView = lazy(NONE) {
    (LayoutInflater.from(context).inflate(R.layout.meme_view_appodeal_ad, null, false) as FrameLayout).also { container ->
      val adView = Appodeal.getMrecView(context.findActivity())

      val width = 300
      val height = 250
      val metrics: DisplayMetrics = container.resources.displayMetrics

      val layoutParams = FrameLayout.LayoutParams(
          TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width.toFloat(), metrics).toInt(),
          TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height.toFloat(), metrics).toInt()
      )
      layoutParams.gravity = Gravity.CENTER

      container.addView(adView, layoutParams)
    }
  }

  override fun buildModels(state: FeedState) {

    state.memes.toList().forEachIndexed { index, memeItem ->

      add(MemeModel().idWithBuilder(memeItem.timestamp)
              .meme(memeItem)
              .memeViewType(FEED)
              .callbacks(callbacks)
              .viewCallback(memeViewCallback)
              .feedOrientation(feedOrientation)
              .memeViewSendState(UPLOADING)
      )

      // i is the 1-based position, so with adsInterval 5 ads follow indexes 4, 9, 14 and so on.
      // Index 0 never gets one, even with an interval of 1.
      if (index > 0) {
        val i = index + 1
        if (adsInterval > 0
            && i % adsInterval == 0
            && Appodeal.canShow(Appodeal.MREC)) {
          val adId = "AD_MEME_ID_${memeItem.memeId}"

          add(AdModel()
              .setCaption(adId)
              .meme(memeItem)
              .mrecView(mrecView)
              .memeViewType(AD)
              .viewCallback(memeViewCallback)
              .callbacks(callbacks)
              .feedOrientation(feedOrientation)
          )
        }
      }

      // Qualifies when experience exceeds rtaViewed×rtaMultiplier or likes exceed
      // rtaLiked×rtaMultiplier. For example, rtaViewed 20 with multiplier 2 needs experience above
      // 40.
      if (!callbacks.preferences.isDialogShown("rta")
          && (callbacks.preferences.experience.get() > rtaViewed*rtaMultiplier
              || callbacks.preferences.memeLikesCount.get() > rtaLiked*rtaMultiplier)
          && rtaPosition < 0
          && invitePosition < 0) {
        // Set four past the current list size, so the card shows only after later data extends the
        // list to that index. For example, 10 memes gives index 14.
        rtaPosition = state.memes.size + 4
      }

      if (index == rtaPosition) {
        add(RtaMemeModel()
            .setCaption("RTA_${memeItem.memeId}")
            .meme(memeItem)
            .memeViewType(RATE)
            .viewCallback(memeViewCallback)
            .callbacks(callbacks)
        )
      }

      // Checked after RTA in the same pass. Since rtaPosition is never cleared, the invite card is
      // never placed once RTA has been.
      if (!callbacks.preferences.isDialogShown("invite")
          && (callbacks.preferences.appActiveDaysCount.get() >= inviteDays
              && callbacks.preferences.experience.get() > inviteViewed)
          && rtaPosition < 0
          && invitePosition < 0) {
        invitePosition = state.memes.size + 4
      }

      if (index == invitePosition) {
        add(InviteModel()
            .setCaption("INVITE_${memeItem.memeId}")
            .meme(memeItem)
            .memeViewType(INVITE)
            .viewCallback(memeViewCallback)
            .callbacks(callbacks)
        )
      }
    }

    // IDLE adds no trailing row. LOADING, ERROR and EMPTY each add one row under a fixed ID.
    if (state.loadState != IDLE) {
      add(DoseLoadingModel()
          .setCaption("NEXT_DOSE_LOADING_MEME_ID")
          .setLoadState(state.loadState)
          .viewCallback(memeViewCallback)
          .memeViewType(DOSE_LOADING)
          .callbacks(callbacks)
          .feedOrientation(feedOrientation)
      )
    }
  }
}
