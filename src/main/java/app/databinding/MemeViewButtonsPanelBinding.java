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

/**
 * Binds meme_view_buttons_panel. Every id below, including both Barriers, must exist under the
 * root, or bind throws.
 */
public final class MemeViewButtonsPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final AppCompatImageView deleteButton;

  @NonNull
  public final ImageView likeButton;

  @NonNull
  public final TextView likesTextView;

  @NonNull
  public final AppCompatImageView optionsButton;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final ProgressBar shareProgress;

  @NonNull
  public final AppCompatImageView unlikeButton;

  private MemeViewButtonsPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonsLayout, @NonNull Barrier deleteAndOptionsBarrier,
      @NonNull AppCompatImageView deleteButton, @NonNull Barrier likeBarrier,
      @NonNull ImageView likeButton, @NonNull TextView likesTextView,
      @NonNull AppCompatImageView optionsButton, @NonNull AppCompatImageView shareButton,
      @NonNull ProgressBar shareProgress, @NonNull AppCompatImageView unlikeButton) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.deleteButton = deleteButton;
    this.likeButton = likeButton;
    this.likesTextView = likesTextView;
    this.optionsButton = optionsButton;
    this.shareButton = shareButton;
    this.shareProgress = shareProgress;
    this.unlikeButton = unlikeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemeViewButtonsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added by hand below, so it is
    // attached at most once.
    View root = inflater.inflate(R.layout.meme_view_buttons_panel, parent, false);
    // attachToParent true needs a non-null parent. A null parent throws NullPointerException in
    // addView.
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
      // buttonsLayout is the root itself, not a child. This cast runs before any lookup, so a root
      // of another type throws ClassCastException before a missing view can be reported.
      ConstraintLayout buttonsLayout = (ConstraintLayout) rootView;

      // Each id is stored before its lookup, so the failure path reports the view that was
      // actually missing. Each lookup is cast to its declared type, and a view of another type
      // throws ClassCastException.
      id = R.id.deleteAndOptionsBarrier;
      Barrier deleteAndOptionsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (deleteAndOptionsBarrier == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      AppCompatImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.likeBarrier;
      Barrier likeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (likeBarrier == null) {
        break missingId;
      }

      id = R.id.likeBtn;
      ImageView likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.likesTextView;
      TextView likesTextView = ViewBindings.findChildViewById(rootView, id);
      if (likesTextView == null) {
        break missingId;
      }

      id = R.id.optionsBtn;
      AppCompatImageView optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      AppCompatImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shareProgress;
      ProgressBar shareProgress = ViewBindings.findChildViewById(rootView, id);
      if (shareProgress == null) {
        break missingId;
      }

      id = R.id.unlikeBtn;
      AppCompatImageView unlikeButton = ViewBindings.findChildViewById(rootView, id);
      if (unlikeButton == null) {
        break missingId;
      }

      // rootView and buttonsLayout refer to the same ConstraintLayout object.
      return new MemeViewButtonsPanelBinding((ConstraintLayout) rootView, buttonsLayout,
          deleteAndOptionsBarrier, deleteButton, likeBarrier, likeButton, likesTextView,
          optionsButton, shareButton, shareProgress, unlikeButton);
    }
    // The message holds the package-qualified name, such as "<package>:id/likeBtn". Only the first
    // missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
