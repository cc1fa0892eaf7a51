/*
 * Gives typed access to the views of the fragment_edit_profile layout. inflate creates the tree
 * and passes its root to bind. bind fetches nine children in a fixed order and throws a
 * NullPointerException naming the first absent one; otherwise it builds the binding from the root
 * cast to ConstraintLayout. Eight of the nine children become public fields, and
 * nicknameInputLayout must still be present for bind to succeed.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fun.tickle.app.R;

public final class EditProfileBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView bitmojiButton;

  @NonNull
  public final TextView changePhotoHint;

  /**
   * Declared as plain View, so the divider lookup accepts any view class under that id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton logoutButton;

  @NonNull
  public final TextInputEditText nicknameEditText;

  @NonNull
  public final ImageView optionsButton;

  @NonNull
  public final MaterialToolbar topToolbar;

  private EditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage,
      @NonNull TextView bitmojiButton, @NonNull TextView changePhotoHint, @NonNull View divider,
      @NonNull MaterialButton logoutButton, @NonNull TextInputEditText nicknameEditText,
      @NonNull TextInputLayout nicknameInputLayout, @NonNull ImageView optionsButton,
      @NonNull MaterialToolbar topToolbar) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.bitmojiButton = bitmojiButton;
    this.changePhotoHint = changePhotoHint;
    this.divider = divider;
    this.logoutButton = logoutButton;
    this.nicknameEditText = nicknameEditText;
    this.optionsButton = optionsButton;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params, so attachToParent true requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept in id.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so when both avatar and logoutBtn
      // are absent only avatar is reported. Each assignment casts, so a view of another class
      // under an id throws ClassCastException.
      id = R.id.avatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.bitmojiBtn;
      TextView bitmojiButton = ViewBindings.findChildViewById(rootView, id);
      if (bitmojiButton == null) {
        break missingId;
      }

      id = R.id.changePhotoHintText;
      TextView changePhotoHint = ViewBindings.findChildViewById(rootView, id);
      if (changePhotoHint == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.logoutBtn;
      MaterialButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.nicknameEditText;
      TextInputEditText nicknameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameEditText == null) {
        break missingId;
      }

      // This lookup gates bind like the others, so removing nicknameInputLayout from the layout
      // makes bind throw.
      id = R.id.nicknameInputLayout;
      TextInputLayout nicknameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInputLayout == null) {
        break missingId;
      }

      id = R.id.optionsBtn;
      ImageView optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.topBar;
      MaterialToolbar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // Reached only after all nine views were found. The root cast is the one check left and
      // throws ClassCastException if the root is not a ConstraintLayout.
      return new EditProfileBinding((ConstraintLayout) rootView, avatarImage, bitmojiButton,
          changePhotoHint, divider, logoutButton, nicknameEditText, nicknameInputLayout,
          optionsButton, topToolbar);
    }
    // id holds the value set just before the failed lookup, so a layout missing the logout button
    // gives a message ending with a name of the form package:id/logoutBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
