/*
 * Gives typed access to the meme_view_buttons_panel layout: the like, unlike, share, delete and
 * options views, a likes counter and a share progress bar. inflate builds the tree detached and
 * passes its root to bind. bind casts the root, then looks up nine children in order, throwing a
 * NullPointerException that names the first absent one. When all are found, the binding exposes
 * seven of them plus the root, and the two barriers must exist although neither is kept.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fun.tickle.app.R;

public final class MemeViewButtonsPanelBinding implements ViewBinding {
  /**
   * Changes made through getRoot, such as visibility or padding, also show through
   * buttonsContainer, since both fields hold one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonsContainer;

  @NonNull
  public final AppCompatImageView deleteBtn;

  /**
   * Typed as ImageView, unlike the AppCompatImageView fields, so any ImageView class under likeBtn
   * satisfies the lookup.
   */
  @NonNull
  public final ImageView likeBtn;

  @NonNull
  public final TextView likesTextView;

  @NonNull
  public final AppCompatImageView optionsBtn;

  @NonNull
  public final AppCompatImageView shareBtn;

  @NonNull
  public final ProgressBar shareProgress;

  @NonNull
  public final AppCompatImageView unlikeBtn;

  private MemeViewButtonsPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonsContainer, @NonNull Barrier deleteAndOptionsBarrier,
      @NonNull AppCompatImageView deleteBtn, @NonNull Barrier likeBarrier,
      @NonNull ImageView likeBtn, @NonNull TextView likesTextView,
      @NonNull AppCompatImageView optionsBtn, @NonNull AppCompatImageView shareBtn,
      @NonNull ProgressBar shareProgress, @NonNull AppCompatImageView unlikeBtn) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.deleteBtn = deleteBtn;
    this.likeBtn = likeBtn;
    this.likesTextView = likesTextView;
    this.optionsBtn = optionsBtn;
    this.shareBtn = shareBtn;
    this.shareProgress = shareProgress;
    this.unlikeBtn = unlikeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemeViewButtonsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; when attachToParent is true, parent must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.meme_view_buttons_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemeViewButtonsPanelBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept in id.
    int id;
    missingId: {
      // buttonsContainer is the root itself, not a child. This cast runs before any lookup, so a root
      // of another type throws ClassCastException before a missing view can be reported.
      ConstraintLayout buttonsContainer = (ConstraintLayout) rootView;

      // Checked first among the children, so a layout lacking both barriers reports only
      // deleteAndOptionsBarrier. Each assignment casts, so a view of another class under an id
      // throws ClassCastException.
      id = R.id.deleteAndOptionsBarrier;
      Barrier deleteAndOptionsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (deleteAndOptionsBarrier == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      AppCompatImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      // Both barriers gate bind like the visible views, so a layout change that drops either id
      // makes bind throw.
      id = R.id.likeBarrier;
      Barrier likeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (likeBarrier == null) {
        break missingId;
      }

      id = R.id.likeBtn;
      ImageView likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.likesTextView;
      TextView likesTextView = ViewBindings.findChildViewById(rootView, id);
      if (likesTextView == null) {
        break missingId;
      }

      id = R.id.optionsBtn;
      AppCompatImageView optionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionsBtn == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      AppCompatImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.shareProgress;
      ProgressBar shareProgress = ViewBindings.findChildViewById(rootView, id);
      if (shareProgress == null) {
        break missingId;
      }

      // unlikeBtn is checked last, so its absence is reported only when every earlier view was
      // found.
      id = R.id.unlikeBtn;
      AppCompatImageView unlikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (unlikeBtn == null) {
        break missingId;
      }

      // rootView and buttonsContainer refer to the same ConstraintLayout object.
      return new MemeViewButtonsPanelBinding((ConstraintLayout) rootView, buttonsContainer,
          deleteAndOptionsBarrier, deleteBtn, likeBarrier, likeBtn, likesTextView,
          optionsBtn, shareBtn, shareProgress, unlikeBtn);
    }
    // Converts the id left by the failed lookup to its resource name for the exception message,
    // for example package:id/likesTextView when the likes text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
