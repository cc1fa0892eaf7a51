/*
 * Gives typed access to the views of the delete-confirmation dialog layout, so callers reach its
 * cancel and delete text views through fields instead of repeated id lookups. inflate builds the
 * view tree from the layout resource and passes its root to bind. bind looks up each required
 * child in a fixed order and checks each result for null before calling the private constructor. A
 * missing child leaves the labeled block and becomes a NullPointerException naming that id, so a
 * layout edit that drops or renames one of these views fails as soon as it is bound.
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

public final class DialogDeleteMemeConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView deleteBtn;

  private DialogDeleteMemeConfirmBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootView, @NonNull TextView cancelBtn, @NonNull TextView deleteBtn,
      @NonNull ImageView logo, @NonNull TextView title) {
    this.root = root;
    this.cancelBtn = cancelBtn;
    this.deleteBtn = deleteBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogDeleteMemeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout parameters for the inflated root. Attaching is
    // then done by hand, so bind receives the layout's own root rather than the parent. If
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_delete_meme_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteMemeConfirmBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing child can be reported.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.cancelBtn;
      // findChildViewById searches only below rootView. Assigning its generic result to TextView
      // throws ClassCastException if the view with this id has a different type.
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      // logo and title are not kept as fields, but a layout that lacks either one still fails
      // here.
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogDeleteMemeConfirmBinding((ConstraintLayout) rootView, rootView_, cancelBtn,
          deleteBtn, logo, title);
    }
    // id still holds the last id tried, which is the first missing one in lookup order. For
    // example, if cancelBtn is present and deleteBtn is absent, the message gives deleteBtn's
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
