/*
 * Wraps an existing likes-count view and exposes two text views: a GradientTextView for likesCount
 * and an AppCompatTextView for likesMemesCount. With no inflate method, the binding is created
 * only by bind on a view that already exists. bind finds both children in order, throws a
 * NullPointerException naming the first one missing, and casts the root to ConstraintLayout at the
 * end.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvelor.app.ui.view.gradient.GradientTextView;

import fun.tickle.app.R;

public final class LikesCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final GradientTextView likesCount;

  @NonNull
  public final AppCompatTextView likesMemesCount;

  private LikesCountBinding(@NonNull ConstraintLayout root, @NonNull GradientTextView likesCount,
      @NonNull AppCompatTextView likesMemesCount) {
    this.root = root;
    this.likesCount = likesCount;
    this.likesMemesCount = likesMemesCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LikesCountBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.likesCount;
      // Assigning the generic lookup result to GradientTextView throws ClassCastException if the
      // likesCount id belongs to a plain TextView or any other type.
      GradientTextView likesCount = ViewBindings.findChildViewById(rootView, id);
      if (likesCount == null) {
        break missingId;
      }

      id = R.id.likesMemesCount;
      // likesMemesCount must be an AppCompatTextView or a subclass of it, for the same cast
      // reason.
      AppCompatTextView likesMemesCount = ViewBindings.findChildViewById(rootView, id);
      if (likesMemesCount == null) {
        break missingId;
      }

      // Both children are stored, so the public fields are non-null whenever bind returns.
      return new LikesCountBinding((ConstraintLayout) rootView, likesCount, likesMemesCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
