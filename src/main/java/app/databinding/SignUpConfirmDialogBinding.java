/*
 * Gives typed access to a nickname EditText, terms and privacy checkboxes, cancel and continue
 * buttons and a divider. inflate builds the tree and hands the root to bind. bind interleaves ten
 * child lookups with a cast of the root and builds the binding only if every step succeeds. The
 * agreeParent checkbox, header logo and both age notices are required but not kept, so the binding
 * exposes seven views besides the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import fun.tickle.app.R;

/**
 * Binds dialog_sign_up_confirm, whose root is a NestedScrollView. All eleven child lookups are
 * required, and bind throws on the first one that is absent.
 */
public final class SignUpConfirmDialogBinding implements ViewBinding {
  /**
   * Same object as scrollView; getRoot returns it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText nickname;

  /**
   * Set from the privacyCheckBox argument, which bind fills from the R.id.privacy lookup.
   */
  @NonNull
  public final MaterialCheckBox privacy;

  /**
   * Not a child: bind fills it by casting the root, so this field and getRoot hand back one
   * object.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialCheckBox terms;

  private SignUpConfirmDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCheckBox agreeParent, @NonNull TextView cancelButton,
      @NonNull TextView continueButton, @NonNull View divider, @NonNull ImageView headerLogo,
      @NonNull EditText nickname, @NonNull TextView over16notice, @NonNull MaterialCheckBox privacyCheckBox,
      @NonNull NestedScrollView scrollView, @NonNull MaterialCheckBox termsCheckBox,
      @NonNull TextView under16notice) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.continueButton = continueButton;
    this.divider = divider;
    this.nickname = nickname;
    this.privacy = privacyCheckBox;
    this.scrollView = scrollView;
    this.terms = termsCheckBox;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_sign_up_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpConfirmDialogBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept in id.
    int id;
    missingId: {
      // Lookups stop at the first null, so a layout lacking every id reports agreeParent.
      id = R.id.agreeParent;
      MaterialCheckBox agreeParent = ViewBindings.findChildViewById(rootView, id);
      if (agreeParent == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headerLogo;
      ImageView headerLogo = ViewBindings.findChildViewById(rootView, id);
      if (headerLogo == null) {
        break missingId;
      }

      id = R.id.nickname;
      EditText nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      // over16notice and under16notice, like agreeParent and headerLogo, must exist for bind to
      // succeed even though no field keeps them.
      id = R.id.over16notice;
      TextView over16notice = ViewBindings.findChildViewById(rootView, id);
      if (over16notice == null) {
        break missingId;
      }

      id = R.id.privacy;
      MaterialCheckBox privacyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheckBox == null) {
        break missingId;
      }

      // Placed between the privacy and terms lookups. A root that is not a NestedScrollView
      // therefore throws ClassCastException only after the first eight lookups succeed, and before
      // terms and under16notice are checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.terms;
      MaterialCheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.under16notice;
      TextView under16notice = ViewBindings.findChildViewById(rootView, id);
      if (under16notice == null) {
        break missingId;
      }

      // This cast cannot fail, because the same view already passed the cast to scrollView.
      return new SignUpConfirmDialogBinding((NestedScrollView) rootView, agreeParent, cancelButton,
          continueButton, divider, headerLogo, nickname, over16notice, privacyCheckBox, scrollView,
          termsCheckBox, under16notice);
    }
    // id keeps the failed lookup; for example, a missing terms box gives a name of the form
    // package:id/terms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
