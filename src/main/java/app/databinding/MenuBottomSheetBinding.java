/*
 * Gives typed access to the menu_bottom_sheet layout: a cancel TextView, a divider view and a
 * LinearLayout with the id items. inflate builds the tree and passes its root to bind, which
 * requires the three children in order and then casts the root to ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fun.tickle.app.R;

public final class MenuBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final View cancelButtonDivider;

  /**
   * Any LinearLayout class under items satisfies the lookup; another class makes the assignment
   * throw ClassCastException.
   */
  @NonNull
  public final LinearLayout itemsContainer;

  private MenuBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelButton,
      @NonNull View cancelButtonDivider, @NonNull LinearLayout itemsContainer) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cancelButtonDivider = cancelButtonDivider;
    this.itemsContainer = itemsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.menu_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBottomSheetBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept in id.
    int id;
    missingId: {
      // Checked in the order cancelBtn, cancelBtnDivider, items, so a layout with none of them
      // reports cancelBtn.
      id = R.id.cancelBtn;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancelBtnDivider;
      View cancelButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonDivider == null) {
        break missingId;
      }

      id = R.id.items;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      // Reached only when all three views exist; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new MenuBottomSheetBinding((ConstraintLayout) rootView, cancelButton,
          cancelButtonDivider, itemsContainer);
    }
    // id holds the failing lookup, giving for example a name of the form package:id/items when the
    // container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
