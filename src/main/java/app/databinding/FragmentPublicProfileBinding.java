/*
 * Binds fragment_public_profile, whose root is a CardView. Its tree holds an app bar, avatar and
 * nickname views with ShimmerFrameLayouts beside them, user-data loading and failed-loading
 * panels, and a memes list with its own failure hint. inflate only creates the tree and delegates
 * to bind. bind looks up twenty-four children in a fixed order and wraps the likes counter in a
 * nested LikesCountBinding. Fourteen views are exposed as fields. The rest, such as the snackbar
 * container and progress indicator, must be present but stay inside bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import fun.tickle.app.R;

public final class FragmentPublicProfileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final ShimmerFrameLayout avatarShimmer;

  @NonNull
  public final ImageView backBtn;

  /**
   * Typed as a nested binding rather than a view, so callers reach the counter's children through
   * LikesCountBinding's own fields.
   */
  @NonNull
  public final LikesCountBinding likesCounterContainer;

  @NonNull
  public final TextView memesFailedHint;

  @NonNull
  public final RecyclerView memesList;

  @NonNull
  public final TextView memesListRefreshBtn;

  @NonNull
  public final ImageButton moreBtn;

  @NonNull
  public final AppCompatTextView nickname;

  @NonNull
  public final ShimmerFrameLayout nicknameShimmer;

  @NonNull
  public final TextView retryBtn;

  /**
   * The loading and failed-loading containers are separate views. bind sets no visibility on
   * either, so which one shows depends entirely on the caller.
   */
  @NonNull
  public final ConstraintLayout userDataFailedLoadingContainer;

  @NonNull
  public final ConstraintLayout userDataLoadingContainer;

  @NonNull
  public final TextView userDataRefreshBtn;

  /**
   * rootCardView arrives as the same object as rootView; several arguments, including it, are
   * checked in bind but not stored.
   */
  private FragmentPublicProfileBinding(@NonNull CardView rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView avatar,
      @NonNull ShimmerFrameLayout avatarShimmer, @NonNull ImageView backBtn,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ConstraintLayout contentContainer, @NonNull CoordinatorLayout coordinator,
      @NonNull ConstraintLayout failureContainer, @NonNull LikesCountBinding likesCounterContainer,
      @NonNull TextView memesFailedHint, @NonNull RecyclerView memesList,
      @NonNull TextView memesListRefreshBtn, @NonNull ImageButton moreBtn,
      @NonNull AppCompatTextView nickname, @NonNull ShimmerFrameLayout nicknameShimmer,
      @NonNull TextView retryBtn, @NonNull CardView rootCardView,
      @NonNull CoordinatorLayout snackBarContainer,
      @NonNull ConstraintLayout userDataFailedLoadingContainer,
      @NonNull TextView userDataFailedLoadingHint, @NonNull ImageView userDataFailedLoadingIcon,
      @NonNull ConstraintLayout userDataLoadingContainer,
      @NonNull CircularProgressIndicator userDataProgress,
      @NonNull TextView userDataProgressHint, @NonNull TextView userDataRefreshBtn) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarShimmer = avatarShimmer;
    this.backBtn = backBtn;
    this.likesCounterContainer = likesCounterContainer;
    this.memesFailedHint = memesFailedHint;
    this.memesList = memesList;
    this.memesListRefreshBtn = memesListRefreshBtn;
    this.moreBtn = moreBtn;
    this.nickname = nickname;
    this.nicknameShimmer = nicknameShimmer;
    this.retryBtn = retryBtn;
    this.userDataFailedLoadingContainer = userDataFailedLoadingContainer;
    this.userDataLoadingContainer = userDataLoadingContainer;
    this.userDataRefreshBtn = userDataRefreshBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params still apply. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_public_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublicProfileBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // Checks follow the order written, appBarLayout first and userDataRefreshBtn last, so a layout
    // missing both reports appBarLayout.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarShimmer;
      ShimmerFrameLayout avatarShimmer = ViewBindings.findChildViewById(rootView, id);
      if (avatarShimmer == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.failureContainer;
      ConstraintLayout failureContainer = ViewBindings.findChildViewById(rootView, id);
      if (failureContainer == null) {
        break missingId;
      }

      id = R.id.likesCounterContainer;
      // Fetched as a plain View and handed to LikesCountBinding.bind, which resolves the counter's
      // own children. Anything that method throws propagates directly and does not pass through
      // this block's missing-id report.
      View likesCounterContainer = ViewBindings.findChildViewById(rootView, id);
      if (likesCounterContainer == null) {
        break missingId;
      }
      LikesCountBinding binding_likesCounterContainer = LikesCountBinding.bind(likesCounterContainer);

      id = R.id.memesFailedHint;
      TextView memesFailedHint = ViewBindings.findChildViewById(rootView, id);
      if (memesFailedHint == null) {
        break missingId;
      }

      id = R.id.memesList;
      RecyclerView memesList = ViewBindings.findChildViewById(rootView, id);
      if (memesList == null) {
        break missingId;
      }

      id = R.id.memesListRefreshBtn;
      TextView memesListRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (memesListRefreshBtn == null) {
        break missingId;
      }

      id = R.id.moreBtn;
      ImageButton moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.nickname;
      AppCompatTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nicknameShimmer;
      ShimmerFrameLayout nicknameShimmer = ViewBindings.findChildViewById(rootView, id);
      if (nicknameShimmer == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      TextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only
      // descendants. A root that is not a CardView throws ClassCastException here, before the last
      // eight lookups run.
      CardView rootCardView = (CardView) rootView;

      id = R.id.snackBarContainer;
      CoordinatorLayout snackBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackBarContainer == null) {
        break missingId;
      }

      id = R.id.userDataFailedLoadingContainer;
      ConstraintLayout userDataFailedLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (userDataFailedLoadingContainer == null) {
        break missingId;
      }

      id = R.id.userDataFailedLoadingHint;
      TextView userDataFailedLoadingHint = ViewBindings.findChildViewById(rootView, id);
      if (userDataFailedLoadingHint == null) {
        break missingId;
      }

      id = R.id.userDataFailedLoadingIcon;
      ImageView userDataFailedLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (userDataFailedLoadingIcon == null) {
        break missingId;
      }

      id = R.id.userDataLoadingContainer;
      ConstraintLayout userDataLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (userDataLoadingContainer == null) {
        break missingId;
      }

      id = R.id.userDataProgress;
      CircularProgressIndicator userDataProgress = ViewBindings.findChildViewById(rootView, id);
      if (userDataProgress == null) {
        break missingId;
      }

      id = R.id.userDataProgressHint;
      TextView userDataProgressHint = ViewBindings.findChildViewById(rootView, id);
      if (userDataProgressHint == null) {
        break missingId;
      }

      id = R.id.userDataRefreshBtn;
      TextView userDataRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (userDataRefreshBtn == null) {
        break missingId;
      }

      // The same root was already cast above, so this cast cannot fail. rootView and rootCardView
      // therefore reference one CardView.
      return new FragmentPublicProfileBinding((CardView) rootView, appBarLayout, avatar, avatarShimmer,
          backBtn, collapsingToolbarLayout, contentContainer, coordinator, failureContainer,
          binding_likesCounterContainer, memesFailedHint, memesList, memesListRefreshBtn, moreBtn,
          nickname, nicknameShimmer, retryBtn, rootCardView, snackBarContainer,
          userDataFailedLoadingContainer, userDataFailedLoadingHint, userDataFailedLoadingIcon,
          userDataLoadingContainer, userDataProgress, userDataProgressHint, userDataRefreshBtn);
    }
    // id holds the last id assigned before the break. For example, a missing userDataProgress
    // yields a name ending in :id/userDataProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
