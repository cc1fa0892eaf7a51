/*
 * Binds the fragment_request_my_data layout to typed fields through the same two entry points:
 * inflate creates the view tree and hands it to bind, while bind can also take a tree inflated
 * elsewhere. bind requires 14 child ids under a ConstraintLayout root and constructs the binding
 * only when all of them are found. Of those children, only the 9 that have fields remain reachable
 * afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

import fun.tickle.app.R;

/**
 * The fields are final and bind guarantees they are non-null, so callers can use them without null
 * checks.
 */
public final class FragmentRequestMyDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  /**
   * The TextInputLayout wrappers are exposed here, while the inner edit texts are not. Text access
   * therefore goes through the layout, for example its getEditText getter.
   */
  @NonNull
  public final TextInputLayout detailsEditTextLayout;

  @NonNull
  public final View dividerRequestType;

  @NonNull
  public final TextInputLayout emailEditTextLayout;

  @NonNull
  public final TextInputLayout fullNameEditTextLayout;

  @NonNull
  public final TextView requestBtn;

  /**
   * The request-type control is held as a plain LinearLayout, with the chosen value shown in the
   * separate requestTypeValue field.
   */
  @NonNull
  public final LinearLayout requestTypeDropdown;

  @NonNull
  public final TextView requestTypeValue;

  @NonNull
  public final MaterialToolbar topBar;

  /**
   * contentScrollView, the three TextInputEditText views and requestTypeTitle arrive here but are
   * not stored. They still have to exist in the layout, or bind throws before this constructor
   * runs.
   */
  private FragmentRequestMyDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomContainer, @NonNull ScrollView contentScrollView,
      @NonNull TextInputEditText detailsEditText,
      @NonNull TextInputLayout detailsEditTextLayout, @NonNull View dividerRequestType,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailEditTextLayout,
      @NonNull TextInputEditText fullNameEditText,
      @NonNull TextInputLayout fullNameEditTextLayout, @NonNull TextView requestBtn,
      @NonNull LinearLayout requestTypeDropdown, @NonNull TextView requestTypeTitle,
      @NonNull TextView requestTypeValue, @NonNull MaterialToolbar topBar) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.detailsEditTextLayout = detailsEditTextLayout;
    this.dividerRequestType = dividerRequestType;
    this.emailEditTextLayout = emailEditTextLayout;
    this.fullNameEditTextLayout = fullNameEditTextLayout;
    this.requestBtn = requestBtn;
    this.requestTypeDropdown = requestTypeDropdown;
    this.requestTypeValue = requestTypeValue;
    this.topBar = topBar;
  }

  /**
   * Returns the root exactly as given to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentRequestMyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent shape the layout parameters without adding the
    // view yet.
    View root = inflater.inflate(R.layout.fragment_request_my_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a fully populated binding or throws; no partly filled object escapes.
   */
  @NonNull
  public static FragmentRequestMyDataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups run top to bottom. With both bottomContainer and topBar missing, only
      // bottomContainer is reported.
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

      id = R.id.detailsEditText;
      TextInputEditText detailsEditText = ViewBindings.findChildViewById(rootView, id);
      if (detailsEditText == null) {
        break missingId;
      }

      id = R.id.detailsEditTextLayout;
      TextInputLayout detailsEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsEditTextLayout == null) {
        break missingId;
      }

      id = R.id.dividerRequestType;
      View dividerRequestType = ViewBindings.findChildViewById(rootView, id);
      if (dividerRequestType == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailEditTextLayout;
      TextInputLayout emailEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailEditTextLayout == null) {
        break missingId;
      }

      id = R.id.fullNameEditText;
      TextInputEditText fullNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (fullNameEditText == null) {
        break missingId;
      }

      id = R.id.fullNameEditTextLayout;
      TextInputLayout fullNameEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullNameEditTextLayout == null) {
        break missingId;
      }

      id = R.id.requestBtn;
      TextView requestBtn = ViewBindings.findChildViewById(rootView, id);
      if (requestBtn == null) {
        break missingId;
      }

      id = R.id.requestTypeDropdown;
      LinearLayout requestTypeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (requestTypeDropdown == null) {
        break missingId;
      }

      id = R.id.requestTypeTitle;
      TextView requestTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (requestTypeTitle == null) {
        break missingId;
      }

      id = R.id.requestTypeValue;
      TextView requestTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (requestTypeValue == null) {
        break missingId;
      }

      id = R.id.topBar;
      MaterialToolbar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all 14 children are found, so a wrong root type
      // surfaces as ClassCastException here.
      return new FragmentRequestMyDataBinding((ConstraintLayout) rootView, bottomContainer,
          contentScrollView, detailsEditText, detailsEditTextLayout, dividerRequestType,
          emailEditText, emailEditTextLayout, fullNameEditText, fullNameEditTextLayout, requestBtn,
          requestTypeDropdown, requestTypeTitle, requestTypeValue, topBar);
    }
    // The numeric id left by the failed lookup becomes a readable package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
