/*
 * Binds the send-meme dialog layout, whose root is a CoordinatorLayout, and exposes its back
 * button and that root. inflate creates the tree and calls bind. bind checks the back button, the
 * background container, the bottom-sheet fragment container and the title in order, throwing a
 * NullPointerException naming the first one missing. coordinatorRoot is not looked up by id; it is
 * the root view itself, cast.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fun.tickle.app.R;

public final class DialogSendMemeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  private DialogSendMemeBinding(@NonNull CoordinatorLayout root, @NonNull ImageView backBtn,
      @NonNull ConstraintLayout bgFragmentContainer, @NonNull FragmentContainerView bottomSheetContainer,
      @NonNull CoordinatorLayout coordinatorRoot, @NonNull TextView title) {
    this.root = root;
    this.backBtn = backBtn;
    this.coordinatorRoot = coordinatorRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSendMemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the layout's CoordinatorLayout as the view handed to bind; parent
    // only supplies layout parameters. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_send_meme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendMemeBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // bgFragmentContainer and bottomSheetContainer must exist, with the declared types
      // ConstraintLayout and FragmentContainerView, or bind fails, although the constructor does
      // not store them.
      id = R.id.bgFragmentContainer;
      ConstraintLayout bgFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bgFragmentContainer == null) {
        break missingId;
      }

      id = R.id.bottomSheetContainer;
      FragmentContainerView bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is obtained by casting rather
      // than by lookup. A root of another type throws ClassCastException here, unless backBtn,
      // bgFragmentContainer or bottomSheetContainer was already reported missing.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // root and coordinatorRoot end up as the same CoordinatorLayout instance.
      return new DialogSendMemeBinding((CoordinatorLayout) rootView, backBtn, bgFragmentContainer, bottomSheetContainer, rootView_,
          title);
    }
    // id holds the first missing id in lookup order, for example R.id.title when the three earlier
    // views are present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
