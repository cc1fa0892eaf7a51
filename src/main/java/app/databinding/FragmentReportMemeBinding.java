/*
 * Gives typed access to the views of the fragment_report_meme layout, so callers don't repeat id
 * lookups. A caller either inflates the layout through inflate, which passes the new view on to
 * bind, or hands an already inflated view straight to bind. bind looks up every required child id
 * in a fixed order and throws at the first one that is absent. Only when all are present does it
 * build the object, so every public field is set once and is non-null from then on. getRoot
 * returns the same root view that bind received.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fun.tickle.app.R;

/**
 * The private constructor means instances come only from bind. All fields are final, so the
 * references stay fixed for the binding's whole life.
 */
public final class FragmentReportMemeBinding implements ViewBinding {
  /**
   * This is the top-level view. bind casts whatever view it receives to LinearLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText addressEditText;

  @NonNull
  public final TextView beforeStartHint;

  @NonNull
  public final MaterialCheckBox checkboxAcceptForm;

  /**
   * It is held as a RadioButton, not a checkbox type, whatever the name says; callers must treat
   * it with the RadioButton API.
   */
  @NonNull
  public final RadioButton checkboxCopyrightOwner;

  @NonNull
  public final View checkboxesBottomDivider;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputEditText fullNameEditText;

  @NonNull
  public final ConstraintLayout memeCopyright;

  @NonNull
  public final TextInputEditText phoneEditText;

  @NonNull
  public final RadioButton radioAbuse;

  @NonNull
  public final RadioButton radioCopyright;

  @NonNull
  public final RadioButton radioSpam;

  /**
   * The RadioButton fields above and these two RadioGroup fields are held separately, so reading a
   * selection goes through the group while individual buttons remain reachable directly.
   */
  @NonNull
  public final RadioGroup reasonRadioGroup;

  @NonNull
  public final TextView reportBtn;

  @NonNull
  public final TextView signFormConfirmationStatements;

  @NonNull
  public final MaterialToolbar topBar;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View userDataFormBottomDivider;

  @NonNull
  public final RadioGroup youAreRadioGroup;

  /**
   * The constructor receives 26 child views but stores only the 19 that have fields. The layout
   * wrappers, checkboxRepresentative, reasonTitle and yourAreHint are still required by bind, so
   * removing any of them from the layout makes bind throw even though no field refers to them.
   */
  private FragmentReportMemeBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText addressEditText, @NonNull TextInputLayout addressEditTextLayout,
      @NonNull TextView beforeStartHint, @NonNull MaterialCheckBox checkboxAcceptForm,
      @NonNull RadioButton checkboxCopyrightOwner, @NonNull RadioButton checkboxRepresentative,
      @NonNull View checkboxesBottomDivider, @NonNull TextInputEditText emailEditText,
      @NonNull TextInputLayout emailEditTextLayout, @NonNull TextInputEditText fullNameEditText,
      @NonNull TextInputLayout fullNameEditTextLayout, @NonNull ConstraintLayout memeCopyright,
      @NonNull TextInputEditText phoneEditText, @NonNull TextInputLayout phoneEditTextLayout,
      @NonNull RadioButton radioAbuse, @NonNull RadioButton radioCopyright,
      @NonNull RadioButton radioSpam, @NonNull RadioGroup reasonRadioGroup,
      @NonNull TextView reasonTitle, @NonNull TextView reportBtn,
      @NonNull TextView signFormConfirmationStatements, @NonNull MaterialToolbar topBar,
      @NonNull View topDivider, @NonNull View userDataFormBottomDivider,
      @NonNull RadioGroup youAreRadioGroup, @NonNull TextView yourAreHint) {
    this.rootView = rootView;
    this.addressEditText = addressEditText;
    this.beforeStartHint = beforeStartHint;
    this.checkboxAcceptForm = checkboxAcceptForm;
    this.checkboxCopyrightOwner = checkboxCopyrightOwner;
    this.checkboxesBottomDivider = checkboxesBottomDivider;
    this.emailEditText = emailEditText;
    this.fullNameEditText = fullNameEditText;
    this.memeCopyright = memeCopyright;
    this.phoneEditText = phoneEditText;
    this.radioAbuse = radioAbuse;
    this.radioCopyright = radioCopyright;
    this.radioSpam = radioSpam;
    this.reasonRadioGroup = reasonRadioGroup;
    this.reportBtn = reportBtn;
    this.signFormConfirmationStatements = signFormConfirmationStatements;
    this.topBar = topBar;
    this.topDivider = topDivider;
    this.userDataFormBottomDivider = userDataFormBottomDivider;
    this.youAreRadioGroup = youAreRadioGroup;
  }

  /**
   * Returns the exact LinearLayout instance given to bind, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation passes attachToRoot as false, so a non-null parent only supplies layout parameters;
   * attaching, if wanted, happens afterwards through addView. Passing true with a null parent
   * fails at parent.addView.
   */
  @NonNull
  public static FragmentReportMemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_report_meme, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind then throws, the inflated view is already
      // inside parent.
      parent.addView(root);
    }
    // Freshly inflated views go through the same checks as a view supplied from outside, so both
    // paths fail the same way on a missing id.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the listed ids. The result wraps rootView itself and
   * the views found under it.
   */
  @NonNull
  public static FragmentReportMemeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block with its id.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception. At
    // that point id still holds the value assigned just before the failed lookup.
    missingId: {
      // The order of these checks decides the error. If both addressEditText and reportBtn are
      // absent, the exception names addressEditText, because its check comes first and stops the
      // search.
      id = R.id.addressEditText;
      TextInputEditText addressEditText = ViewBindings.findChildViewById(rootView, id);
      if (addressEditText == null) {
        break missingId;
      }

      id = R.id.addressEditTextLayout;
      TextInputLayout addressEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressEditTextLayout == null) {
        break missingId;
      }

      id = R.id.beforeStartHint;
      TextView beforeStartHint = ViewBindings.findChildViewById(rootView, id);
      if (beforeStartHint == null) {
        break missingId;
      }

      id = R.id.checkboxAcceptForm;
      MaterialCheckBox checkboxAcceptForm = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAcceptForm == null) {
        break missingId;
      }

      id = R.id.checkboxCopyrightOwner;
      RadioButton checkboxCopyrightOwner = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCopyrightOwner == null) {
        break missingId;
      }

      // This view is required here even though no field keeps it.
      id = R.id.checkboxRepresentative;
      RadioButton checkboxRepresentative = ViewBindings.findChildViewById(rootView, id);
      if (checkboxRepresentative == null) {
        break missingId;
      }

      id = R.id.checkboxesBottomDivider;
      View checkboxesBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (checkboxesBottomDivider == null) {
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

      id = R.id.memeCopyright;
      ConstraintLayout memeCopyright = ViewBindings.findChildViewById(rootView, id);
      if (memeCopyright == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      TextInputEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phoneEditTextLayout;
      TextInputLayout phoneEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditTextLayout == null) {
        break missingId;
      }

      id = R.id.radioAbuse;
      RadioButton radioAbuse = ViewBindings.findChildViewById(rootView, id);
      if (radioAbuse == null) {
        break missingId;
      }

      id = R.id.radioCopyright;
      RadioButton radioCopyright = ViewBindings.findChildViewById(rootView, id);
      if (radioCopyright == null) {
        break missingId;
      }

      id = R.id.radioSpam;
      RadioButton radioSpam = ViewBindings.findChildViewById(rootView, id);
      if (radioSpam == null) {
        break missingId;
      }

      id = R.id.reasonRadioGroup;
      RadioGroup reasonRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (reasonRadioGroup == null) {
        break missingId;
      }

      id = R.id.reasonTitle;
      TextView reasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (reasonTitle == null) {
        break missingId;
      }

      id = R.id.reportBtn;
      TextView reportBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportBtn == null) {
        break missingId;
      }

      id = R.id.signFormConfirmationStatements;
      TextView signFormConfirmationStatements = ViewBindings.findChildViewById(rootView, id);
      if (signFormConfirmationStatements == null) {
        break missingId;
      }

      id = R.id.topBar;
      MaterialToolbar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.userDataFormBottomDivider;
      View userDataFormBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (userDataFormBottomDivider == null) {
        break missingId;
      }

      id = R.id.youAreRadioGroup;
      RadioGroup youAreRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (youAreRadioGroup == null) {
        break missingId;
      }

      id = R.id.yourAreHint;
      TextView yourAreHint = ViewBindings.findChildViewById(rootView, id);
      if (yourAreHint == null) {
        break missingId;
      }

      // Reached only after all 26 lookups returned a view. The LinearLayout cast comes after the
      // child checks, so a root of the wrong type surfaces only once every id has been found.
      return new FragmentReportMemeBinding((LinearLayout) rootView, addressEditText,
          addressEditTextLayout, beforeStartHint, checkboxAcceptForm, checkboxCopyrightOwner,
          checkboxRepresentative, checkboxesBottomDivider, emailEditText, emailEditTextLayout,
          fullNameEditText, fullNameEditTextLayout, memeCopyright, phoneEditText,
          phoneEditTextLayout, radioAbuse, radioCopyright, radioSpam, reasonRadioGroup, reasonTitle,
          reportBtn, signFormConfirmationStatements, topBar, topDivider,
          userDataFormBottomDivider, youAreRadioGroup, yourAreHint);
    }
    // getResourceName turns the integer id into its full name, of the form package:id/entryName,
    // so the message can name for example id/reportBtn rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, with the resource name appended to the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
