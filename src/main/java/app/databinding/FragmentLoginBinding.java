/*
 * Binds the fragment_login layout. inflate builds the view tree and passes its root to bind, which
 * checks six children in a fixed order and builds the binding only if all are present. Only the
 * root and the three sign-in text views are kept as fields. The header image, title and
 * description must exist for bind to succeed but cannot be reached from the returned object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fun.tickle.app.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView appleSignIn;

  @NonNull
  public final TextView googleSignIn;

  @NonNull
  public final TextView snapSignIn;

  private FragmentLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView appleSignIn, @NonNull TextView googleSignIn,
      @NonNull ImageView headerImage, @NonNull TextView loginDescription,
      @NonNull TextView loginTitle, @NonNull TextView snapSignIn) {
    this.rootView = rootView;
    this.appleSignIn = appleSignIn;
    this.googleSignIn = googleSignIn;
    this.snapSignIn = snapSignIn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true, so addView below is the only
    // place it joins parent; a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // Check order decides the reported id. If googleSignIn and snapSignIn are both absent, id
    // still holds R.id.googleSignIn when the block is left, so the exception names that one.
    missingId: {
      id = R.id.appleSignIn;
      TextView appleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (appleSignIn == null) {
        break missingId;
      }

      id = R.id.googleSignIn;
      TextView googleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (googleSignIn == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.login_description;
      TextView loginDescription = ViewBindings.findChildViewById(rootView, id);
      if (loginDescription == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.snapSignIn;
      TextView snapSignIn = ViewBindings.findChildViewById(rootView, id);
      if (snapSignIn == null) {
        break missingId;
      }

      // findChildViewById searched only below the root, so the root's own type is checked only by
      // this CoordinatorLayout cast, which throws ClassCastException if it does not match.
      return new FragmentLoginBinding((CoordinatorLayout) rootView, appleSignIn, googleSignIn,
          headerImage, loginDescription, loginTitle, snapSignIn);
    }
    // getResourceName returns a package:type/entry string, so a missing title is reported with a
    // name ending in :id/login_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
