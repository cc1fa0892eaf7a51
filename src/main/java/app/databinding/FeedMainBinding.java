/*
 * Gives typed access to the views of the fragment_feed_main layout, including a NestedRecyclerView
 * and a ShimmerFrameLayout with its content. inflate builds the tree and hands the root to bind.
 * bind requires eight children in a fixed order and throws a NullPointerException naming the first
 * absent one; otherwise it wraps the root cast to ConstraintLayout. Seven children become public
 * fields, and topBar must be present even though it is not exposed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvelor.app.ui.view.NestedRecyclerView;

import fun.tickle.app.R;

public final class FeedMainBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView experienceView;

  @NonNull
  public final NestedRecyclerView memesPager;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ConstraintLayout shimmerContent;

  @NonNull
  public final AppCompatImageView userAvatar;

  @NonNull
  public final TextView userNickname;

  /**
   * Declared as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View userNicknameShimmerShape;

  private FeedMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView experienceView,
      @NonNull NestedRecyclerView memesPager, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull ConstraintLayout shimmerContent, @NonNull ConstraintLayout topBar,
      @NonNull AppCompatImageView userAvatar, @NonNull TextView userNickname,
      @NonNull View userNicknameShimmerShape) {
    this.rootView = rootView;
    this.experienceView = experienceView;
    this.memesPager = memesPager;
    this.shimmerLayout = shimmerLayout;
    this.shimmerContent = shimmerContent;
    this.userAvatar = userAvatar;
    this.userNickname = userNickname;
    this.userNicknameShimmerShape = userNicknameShimmerShape;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; a true attachToParent also needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.fragment_feed_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedMainBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept in id.
    int id;
    missingId: {
      // id is stored first so a failed lookup leaves it for the message. experienceView is checked
      // first, so a layout lacking every id reports experienceView.
      id = R.id.experienceView;
      TextView experienceView = ViewBindings.findChildViewById(rootView, id);
      if (experienceView == null) {
        break missingId;
      }

      id = R.id.memesPager;
      // The assignment casts the found view, so a view under memesPager that is not a
      // NestedRecyclerView throws ClassCastException instead of producing the missing-view
      // message.
      NestedRecyclerView memesPager = ViewBindings.findChildViewById(rootView, id);
      if (memesPager == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.shimmerContent;
      ConstraintLayout shimmerContent = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContent == null) {
        break missingId;
      }

      id = R.id.topBar;
      // topBar gates bind like the others, so the layout must keep a ConstraintLayout with this
      // id.
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      AppCompatImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userNickname;
      TextView userNickname = ViewBindings.findChildViewById(rootView, id);
      if (userNickname == null) {
        break missingId;
      }

      id = R.id.userNicknameShimmerShape;
      View userNicknameShimmerShape = ViewBindings.findChildViewById(rootView, id);
      if (userNicknameShimmerShape == null) {
        break missingId;
      }

      // Runs only once all eight lookups succeed; the root cast throws ClassCastException if the
      // root is another type.
      return new FeedMainBinding((ConstraintLayout) rootView, experienceView, memesPager,
          shimmerLayout, shimmerContent, topBar, userAvatar, userNickname, userNicknameShimmerShape);
    }
    // id still holds the failing lookup, for example R.id.shimmer when the ShimmerFrameLayout is
    // missing, and getResourceName turns it into a name of the form package:id/shimmer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
