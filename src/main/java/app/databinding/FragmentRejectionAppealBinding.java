/*
 * Binds fragment_rejection_appeal, a ConstraintLayout screen with a MaterialToolbar, a ScrollView
 * containing email and description inputs, and a send control in a bottom FrameLayout. inflate
 * creates the tree and bind verifies nine children in a fixed order before returning the binding.
 * Only the bottom container, the description edit text, the email input layout, the send control
 * and the toolbar are exposed. The email edit text, description input layout, scroll view and
 * title must exist but are not kept.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import fun.tickle.app.R;

public final class FragmentRejectionAppealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  /**
   * On the description side the edit text is exposed, while on the email side only its
   * TextInputLayout is; the other half of each pair is checked in bind but not stored.
   */
  @NonNull
  public final TextInputEditText descEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final MaterialTextView sendBtn;

  @NonNull
  public final MaterialToolbar topBar;

  /**
   * Receives all nine looked-up views plus the root but assigns only the root and five fields; the
   * remaining arguments matter only in that bind required them to be non-null.
   */
  private FragmentRejectionAppealBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomContainer, @NonNull ScrollView contentScrollView,
      @NonNull TextInputEditText descEditText, @NonNull TextInputLayout descInputLayout,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailInputLayout,
      @NonNull MaterialTextView sendBtn, @NonNull TextView title,
      @NonNull MaterialToolbar topBar) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.descEditText = descEditText;
    this.emailInputLayout = emailInputLayout;
    this.sendBtn = sendBtn;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRejectionAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the parent only supplies layout params; the addView branch
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rejection_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRejectionAppealBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // title is checked after sendBtn and before topBar, so a layout lacking both title and topBar
    // reports title, because id still holds R.id.title when the block is left.
    missingId: {
      id = R.id.bottomContainer;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.contentScrollView;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.descEditText;
      TextInputEditText descEditText = ViewBindings.findChildViewById(rootView, id);
      if (descEditText == null) {
        break missingId;
      }

      id = R.id.descInputLayout;
      TextInputLayout descInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (descInputLayout == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      MaterialTextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topBar;
      MaterialToolbar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after all nine lookups succeed; a root of
      // another type throws ClassCastException here instead of the missing-view message.
      return new FragmentRejectionAppealBinding((ConstraintLayout) rootView, bottomContainer,
          contentScrollView, descEditText, descInputLayout, emailEditText, emailInputLayout, sendBtn,
          title, topBar);
    }
    // getResourceName turns the stored id into a package:type/entry string, so a missing
    // emailInputLayout is reported with a name ending in :id/emailInputLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
