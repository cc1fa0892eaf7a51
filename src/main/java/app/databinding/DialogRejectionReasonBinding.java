/*
 * Binds the rejection-reason dialog layout and exposes its back and disagree controls, the
 * duplicate-image area (divider, hint and image view) and three rejection-item text views. inflate
 * creates the layout and hands its root to bind. bind looks up nine children in a fixed order,
 * each followed by a null check that jumps to a single failure path naming the missing id. The
 * root is cast to ConstraintLayout partway through the sequence, and every found view is passed
 * positionally to the private constructor, which stores all but the title.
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

public final class DialogRejectionReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView disagreeBtn;

  @NonNull
  public final View dividerDuplicateImage;

  @NonNull
  public final TextView duplicateHint;

  @NonNull
  public final ImageView duplicateImageView;

  @NonNull
  public final TextView rejectionItemAppropriateContent;

  @NonNull
  public final TextView rejectionItemDuplicate;

  @NonNull
  public final TextView rejectionItemPhoto;

  private DialogRejectionReasonBinding(@NonNull ConstraintLayout root, @NonNull ImageView backBtn,
      @NonNull ConstraintLayout rootView, @NonNull TextView disagreeBtn,
      @NonNull View dividerDuplicateImage, @NonNull TextView duplicateHint,
      @NonNull ImageView duplicateImageView, @NonNull TextView rejectionItemAppropriateContent,
      @NonNull TextView rejectionItemDuplicate, @NonNull TextView rejectionItemPhoto,
      @NonNull TextView title) {
    this.root = root;
    this.backBtn = backBtn;
    this.disagreeBtn = disagreeBtn;
    this.dividerDuplicateImage = dividerDuplicateImage;
    this.duplicateHint = duplicateHint;
    this.duplicateImageView = duplicateImageView;
    this.rejectionItemAppropriateContent = rejectionItemAppropriateContent;
    this.rejectionItemDuplicate = rejectionItemDuplicate;
    this.rejectionItemPhoto = rejectionItemPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRejectionReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent supply layout parameters without making parent the returned
    // root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_rejection_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRejectionReasonBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // The cast sits after the backBtn lookup. A root of the wrong type that also lacks backBtn
      // is therefore reported as a missing view, not as a ClassCastException.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.disagreeBtn;
      TextView disagreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (disagreeBtn == null) {
        break missingId;
      }

      id = R.id.dividerDuplicateImage;
      // dividerDuplicateImage is typed as plain View, so any widget with this id is accepted
      // without a cast failure.
      View dividerDuplicateImage = ViewBindings.findChildViewById(rootView, id);
      if (dividerDuplicateImage == null) {
        break missingId;
      }

      id = R.id.duplicateHint;
      TextView duplicateHint = ViewBindings.findChildViewById(rootView, id);
      if (duplicateHint == null) {
        break missingId;
      }

      id = R.id.duplicateImageView;
      ImageView duplicateImageView = ViewBindings.findChildViewById(rootView, id);
      if (duplicateImageView == null) {
        break missingId;
      }

      // The local name here follows the resource id, while the constructor stores the value in
      // rejectionItemAppropriateContent.
      id = R.id.rejectionItemAppropiateContent;
      TextView rejectionItemAppropiateContent = ViewBindings.findChildViewById(rootView, id);
      if (rejectionItemAppropiateContent == null) {
        break missingId;
      }

      id = R.id.rejectionItemDuplicate;
      TextView rejectionItemDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (rejectionItemDuplicate == null) {
        break missingId;
      }

      id = R.id.rejectionItemPhoto;
      TextView rejectionItemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rejectionItemPhoto == null) {
        break missingId;
      }

      // title is required for bind to succeed but is not stored by the constructor.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments are matched by position. Swapping two of the same-typed TextView arguments would
      // still compile but would wire the public fields to the wrong views.
      return new DialogRejectionReasonBinding((ConstraintLayout) rootView, backBtn, rootView_,
          disagreeBtn, dividerDuplicateImage, duplicateHint, duplicateImageView,
          rejectionItemAppropiateContent, rejectionItemDuplicate, rejectionItemPhoto, title);
    }
    // id holds the first id in lookup order whose view was not found; getResourceName converts it
    // to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
