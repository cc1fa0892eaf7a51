/*
 * Wraps an already-inflated view. bind, the only factory here, requires a reason TextView and a
 * specialBtn TextView among the root's descendants, and a ConstraintLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fun.tickle.app.R;

public final class ReasonViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final TextView specialButton;

  private ReasonViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView reasonText,
      @NonNull TextView specialButton) {
    this.rootView = rootView;
    this.reasonText = reasonText;
    this.specialButton = specialButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasonViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept in id.
    int id;
    missingId: {
      // reason is checked before specialBtn, so a view lacking both reports reason.
      id = R.id.reason;
      TextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.specialBtn;
      TextView specialButton = ViewBindings.findChildViewById(rootView, id);
      if (specialButton == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a wrong root type throws
      // ClassCastException rather than the missing-view message.
      return new ReasonViewBinding((ConstraintLayout) rootView, reasonText, specialButton);
    }
    // id is the one whose lookup failed, named here in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
