/*
 * Binds the fragment_send_feedback layout to typed fields. inflate builds the view tree and hands
 * it to bind, and bind also accepts a tree inflated elsewhere. bind checks 9 child ids in a fixed
 * order under a ConstraintLayout root, and it constructs the binding only when every one is
 * present. Of those 9 views, 5 stay reachable as fields afterwards.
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

public final class FragmentSendFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  /**
   * The description is exposed as the edit text itself, while the email is exposed as its wrapping
   * layout, so callers reach the two inputs in different ways.
   */
  @NonNull
  public final TextInputEditText descEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  /**
   * The send control is a MaterialTextView, not a button type; it is held as found.
   */
  @NonNull
  public final MaterialTextView sendBtn;

  @NonNull
  public final MaterialToolbar topBar;

  /**
   * The four views that have no field (the scroll view, the description layout, the email edit
   * text and the title) are still required. Removing any of them from the layout makes bind throw.
   */
  private FragmentSendFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomContainer, @NonNull ScrollView contentScrollView,
      @NonNull TextInputEditText descEditText, @NonNull TextInputLayout descInputLayout,
      @NonNull TextInputEditText emailEditText,
      @NonNull TextInputLayout emailInputLayout, @NonNull MaterialTextView sendBtn,
      @NonNull TextView title, @NonNull MaterialToolbar topBar) {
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
  public static FragmentSendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters. The view is added to
    // parent only when attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_send_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendFeedbackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Checks run in this order, so the first absent id in the sequence, not the last, is the one
      // reported.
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

      // Runs only after all 9 lookups returned a view. The root is cast to ConstraintLayout here.
      return new FragmentSendFeedbackBinding((ConstraintLayout) rootView, bottomContainer,
          contentScrollView, descEditText, descInputLayout, emailEditText, emailInputLayout,
          sendBtn, title, topBar);
    }
    // At this point id holds the lookup that failed; it is converted to its package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
