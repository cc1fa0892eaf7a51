/*
 * Gives typed access to the dialog_sign_in_restore_account layout. inflate builds the tree and
 * passes its root to bind. bind requires five children in order and throws a NullPointerException
 * naming the first absent one; otherwise it builds the binding from the root cast to
 * ConstraintLayout. Only the cancel button, restore button and deleted-account hint become fields,
 * and the question text and header logo are still required.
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

public final class RestoreAccountDialogBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView restoreButton;

  @NonNull
  public final TextView deletedAccountHint;

  private RestoreAccountDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView questionText,
      @NonNull ImageView headerLogo, @NonNull TextView restoreButton,
      @NonNull TextView deletedAccountHint) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.restoreButton = restoreButton;
    this.deletedAccountHint = deletedAccountHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestoreAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; a true attachToParent requires parent to be non-null for
    // addView.
    View root = inflater.inflate(R.layout.dialog_sign_in_restore_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestoreAccountDialogBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept in id.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // doYouWantToRestoreAccount and headerLogo gate bind just as the kept views do, so a layout
      // that drops either makes bind throw.
      id = R.id.doYouWantToRestoreAccount;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.headerLogo;
      ImageView headerLogo = ViewBindings.findChildViewById(rootView, id);
      if (headerLogo == null) {
        break missingId;
      }

      id = R.id.restoreBtn;
      TextView restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.youDeletedAccountHint;
      TextView deletedAccountHint = ViewBindings.findChildViewById(rootView, id);
      if (deletedAccountHint == null) {
        break missingId;
      }

      // Runs only when all five lookups succeed; a root of another type throws ClassCastException
      // here.
      return new RestoreAccountDialogBinding((ConstraintLayout) rootView, cancelButton,
          questionText, headerLogo, restoreButton, deletedAccountHint);
    }
    // For example, a layout without restoreBtn stops at that lookup, and the message ends with a
    // name of the form package:id/restoreBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
