/*
 * Wraps an existing empty-state view and checks that its header image and sub-header text view are
 * present, exposing only the root through getRoot. There is no inflate method, so callers must
 * already have the view, for example as an included part of a larger layout. bind throws a
 * NullPointerException naming the first missing child, and it casts the root to ConstraintLayout
 * only after both lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fun.tickle.app.R;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private EmptyStateBinding(@NonNull ConstraintLayout root, @NonNull ImageView emptyHeader,
      @NonNull TextView emptySubHeader) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The header is checked before the sub-header, so if both are missing the message names
   * emptyHeader.
   */
  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.emptyHeader;
      ImageView emptyHeader = ViewBindings.findChildViewById(rootView, id);
      if (emptyHeader == null) {
        break missingId;
      }

      id = R.id.emptySubHeader;
      TextView emptySubHeader = ViewBindings.findChildViewById(rootView, id);
      if (emptySubHeader == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes both lookups and then fails with
      // ClassCastException here.
      return new EmptyStateBinding((ConstraintLayout) rootView, emptyHeader, emptySubHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
