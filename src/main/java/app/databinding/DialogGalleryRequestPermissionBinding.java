/*
 * Binds the storage-permission request dialog layout and exposes its allow and deny text views as
 * typed fields. inflate creates the view tree and hands its root to bind. bind checks four child
 * ids in order and stops at the first one it cannot find, throwing a NullPointerException that
 * names it. The root is cast to ConstraintLayout only after every lookup succeeds.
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

import fun.tickle.app.R;

public final class DialogGalleryRequestPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView allow;

  @NonNull
  public final TextView deny;

  private DialogGalleryRequestPermissionBinding(@NonNull ConstraintLayout root,
      @NonNull TextView allow, @NonNull TextView deny, @NonNull ImageView headerLogo,
      @NonNull TextView weNeedStoragePermissions) {
    this.root = root;
    this.allow = allow;
    this.deny = deny;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogGalleryRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so parent only provides layout parameters; it is then
    // added by hand when requested. A null parent together with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.dialog_gallery_request_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGalleryRequestPermissionBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. If allow and deny
      // are both absent, the message names allow.
      id = R.id.allow;
      TextView allow = ViewBindings.findChildViewById(rootView, id);
      if (allow == null) {
        break missingId;
      }

      id = R.id.deny;
      TextView deny = ViewBindings.findChildViewById(rootView, id);
      if (deny == null) {
        break missingId;
      }

      // headerLogo and weNeedStoragePermissions must be present for bind to succeed, even though
      // the binding keeps only allow and deny.
      id = R.id.headerLogo;
      ImageView headerLogo = ViewBindings.findChildViewById(rootView, id);
      if (headerLogo == null) {
        break missingId;
      }

      id = R.id.weNeedStoragePermissions;
      TextView weNeedStoragePermissions = ViewBindings.findChildViewById(rootView, id);
      if (weNeedStoragePermissions == null) {
        break missingId;
      }

      // The cast comes after all lookups. A root that is not a ConstraintLayout but has every
      // child throws ClassCastException here, not the missing-view exception.
      return new DialogGalleryRequestPermissionBinding((ConstraintLayout) rootView, allow, deny,
          headerLogo, weNeedStoragePermissions);
    }
    // getResourceName turns the recorded int id back into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
