/*
 * Wraps an existing empty_dose view as a typed ConstraintLayout; with no child views to look up,
 * bind only checks the root and casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds empty_dose, included in meme_view: shown when the feed has no more memes for now.
 */
public final class EmptyDoseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private EmptyDoseBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyDoseBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with
    // NullPointerException rather than stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new EmptyDoseBinding((ConstraintLayout) rootView);
  }
}
