/*
 * Wraps an already-inflated title bar whose ConstraintLayout root holds a navigation button, a
 * title text, a user avatar and a userBar LinearLayout. bind is the only factory. It requires all
 * four children, reports the first absent one by resource name, and then casts the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fun.tickle.app.R;

public final class UserTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton navigationButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final LinearLayout userBar;

  private UserTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton navigationButton, @NonNull TextView titleText,
      @NonNull ImageView userAvatar, @NonNull LinearLayout userBar) {
    this.rootView = rootView;
    this.navigationButton = navigationButton;
    this.titleText = titleText;
    this.userAvatar = userAvatar;
    this.userBar = userBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserTitleBarBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept in id.
    int id;
    missingId: {
      // Checked in the order navigationIcon, title, userAvatar, userBar, so a view without any of
      // them reports navigationIcon.
      id = R.id.navigationIcon;
      // The assignment casts, so a view under navigationIcon that is not an AppCompatImageButton
      // throws ClassCastException.
      AppCompatImageButton navigationButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userBar;
      LinearLayout userBar = ViewBindings.findChildViewById(rootView, id);
      if (userBar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new UserTitleBarBinding((ConstraintLayout) rootView, navigationButton, titleText,
          userAvatar, userBar);
    }
    // id still holds the failed lookup; for example, R.id.userBar becomes a name of the form
    // package:id/userBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
