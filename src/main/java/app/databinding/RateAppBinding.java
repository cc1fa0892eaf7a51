/*
 * Wraps the rate-app panel inside an already-inflated view and exposes its continue and not-now
 * buttons, rating bar, rating image, description container, description text and thanks text.
 * There is no inflate method, so the binding is built only by bind, for example from the rta
 * include in the meme card. bind checks nine child ids in order and throws a NullPointerException
 * naming the first one missing. It casts the root to ConstraintLayout last, and the constructor
 * keeps seven of the nine looked-up views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvelor.app.ui.view.VectorRatingBar;
import com.talvelor.app.ui.view.gradient.GradientTextView;

import fun.tickle.app.R;

public final class RateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final FrameLayout descriptionContainer;

  @NonNull
  public final TextView notNow;

  @NonNull
  public final VectorRatingBar ratingBar;

  @NonNull
  public final AppCompatImageView ratingImage;

  @NonNull
  public final AppCompatTextView rtaDescription;

  @NonNull
  public final GradientTextView rtaThanks;

  private RateAppBinding(@NonNull ConstraintLayout root, @NonNull TextView continueBtn,
      @NonNull FrameLayout descriptionContainer, @NonNull TextView notNow,
      @NonNull VectorRatingBar ratingBar, @NonNull AppCompatImageView ratingImage,
      @NonNull AppCompatImageView ratingLogo, @NonNull AppCompatTextView rtaDescription,
      @NonNull GradientTextView rtaThanks, @NonNull AppCompatTextView rtaTitle) {
    this.root = root;
    this.continueBtn = continueBtn;
    this.descriptionContainer = descriptionContainer;
    this.notNow = notNow;
    this.ratingBar = ratingBar;
    this.ratingImage = ratingImage;
    this.rtaDescription = rtaDescription;
    this.rtaThanks = rtaThanks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Lookups run from continueBtn through rtaTitle. When several views are absent, the one earliest
   * in this order is named in the exception.
   */
  @NonNull
  public static RateAppBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.continueBtn;
      TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.descriptionContainer;
      FrameLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.notNow;
      TextView notNow = ViewBindings.findChildViewById(rootView, id);
      if (notNow == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // ratingBar must be a VectorRatingBar, and rtaThanks a GradientTextView; a view of another
      // type under these ids throws ClassCastException at the assignment rather than the
      // missing-view exception.
      VectorRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingImage;
      AppCompatImageView ratingImage = ViewBindings.findChildViewById(rootView, id);
      if (ratingImage == null) {
        break missingId;
      }

      // ratingLogo and, further down, rtaTitle are required for bind to succeed, but neither is
      // stored in a field.
      id = R.id.ratingLogo;
      AppCompatImageView ratingLogo = ViewBindings.findChildViewById(rootView, id);
      if (ratingLogo == null) {
        break missingId;
      }

      id = R.id.rtaDescription;
      AppCompatTextView rtaDescription = ViewBindings.findChildViewById(rootView, id);
      if (rtaDescription == null) {
        break missingId;
      }

      id = R.id.rtaThanks;
      GradientTextView rtaThanks = ViewBindings.findChildViewById(rootView, id);
      if (rtaThanks == null) {
        break missingId;
      }

      id = R.id.rtaTitle;
      AppCompatTextView rtaTitle = ViewBindings.findChildViewById(rootView, id);
      if (rtaTitle == null) {
        break missingId;
      }

      // ratingImage and ratingLogo are both AppCompatImageView, and rtaDescription and rtaTitle
      // are both AppCompatTextView. Swapping either pair in this positional call would compile but
      // store the wrong view.
      return new RateAppBinding((ConstraintLayout) rootView, continueBtn, descriptionContainer,
          notNow, ratingBar, ratingImage, ratingLogo, rtaDescription, rtaThanks, rtaTitle);
    }
    // getResourceName maps the recorded int id to a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
