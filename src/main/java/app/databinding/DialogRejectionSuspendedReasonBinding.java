/*
 * Binds the suspended-rejection dialog layout and exposes the back button, the disagree button and
 * the reason text view. inflate produces the view tree and delegates to bind. bind checks five
 * child ids in order and throws a NullPointerException naming the first missing one. The root is
 * cast to ConstraintLayout after the first lookup, and the constructor receives every found view
 * but keeps only root, backBtn, disagreeBtn and reason.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fun.tickle.app.R;

public final class DialogRejectionSuspendedReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView disagreeBtn;

  @NonNull
  public final TextView reason;

  private DialogRejectionSuspendedReasonBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView backBtn, @NonNull ConstraintLayout rootView,
      @NonNull TextView disagreeBtn, @NonNull ImageView logo, @NonNull TextView reason,
      @NonNull TextView title) {
    this.root = root;
    this.backBtn = backBtn;
    this.disagreeBtn = disagreeBtn;
    this.reason = reason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRejectionSuspendedReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching it so bind gets the layout's own root. Attaching
    // happens afterwards only on request, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rejection_suspended_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRejectionSuspendedReasonBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // Because this cast follows the backBtn check, a missing backBtn is reported before a wrong
      // root type would be.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.disagreeBtn;
      TextView disagreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (disagreeBtn == null) {
        break missingId;
      }

      // logo and title must both be present in the layout, although neither is kept as a field.
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root appears twice in the argument list, once from the direct cast and once as
      // rootView_; both refer to the same object.
      return new DialogRejectionSuspendedReasonBinding((ConstraintLayout) rootView, backBtn,
          rootView_, disagreeBtn, logo, reason, title);
    }
    // For example, if backBtn and disagreeBtn are found but logo is not, id still holds R.id.logo,
    // and the message names logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
