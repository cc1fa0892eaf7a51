/*
 * Gives typed access to the views of the fragment_edit_nickname layout. inflate builds the view
 * tree and passes its root to bind. bind looks up six children by id in a fixed order and throws
 * on the first one that is absent; otherwise it casts the root to ConstraintLayout and builds the
 * binding. The barrier and input layout lookups gate success like the rest, though fields are kept
 * only for the cancel button, edit text, save button and toolbar.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fun.tickle.app.R;

public final class EditNicknameBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextInputEditText nicknameEditText;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final MaterialToolbar topToolbar;

  private EditNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomButtonsBarrier, @NonNull TextView cancelButton,
      @NonNull TextInputEditText nicknameEditText, @NonNull TextInputLayout nicknameInputLayout,
      @NonNull TextView saveButton, @NonNull MaterialToolbar topToolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.nicknameEditText = nicknameEditText;
    this.saveButton = saveButton;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; adding happens below, which
    // means a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditNicknameBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept in id.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves the failing id in it. The generic
      // lookup casts on assignment, so a view of another class under this id throws
      // ClassCastException.
      id = R.id.bottomButtonsBarrier;
      Barrier bottomButtonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsBarrier == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.nicknameEditText;
      TextInputEditText nicknameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameEditText == null) {
        break missingId;
      }

      id = R.id.nicknameInputLayout;
      TextInputLayout nicknameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInputLayout == null) {
        break missingId;
      }

      id = R.id.save;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.topBar;
      MaterialToolbar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new EditNicknameBinding((ConstraintLayout) rootView, bottomButtonsBarrier, cancelButton,
          nicknameEditText, nicknameInputLayout, saveButton, topToolbar);
    }
    // For example, a layout without the cancel view leaves id at R.id.cancel, and the message ends
    // with that id's resource name, of the form package:id/cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
