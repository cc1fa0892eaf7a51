/*
 * Binds the meme card layout, whose root is a CardView. It exposes the image, the buttons panel,
 * the loading and send-progress indicators, the touch and scroll-interceptor views, and five
 * included sub-layouts each wrapped in its own binding. inflate creates the tree and calls bind.
 * bind walks the ids in a fixed order; for an included layout it first finds the include's root by
 * id and then immediately binds it with the matching nested binding class. The first missing id
 * ends the labeled block with a NullPointerException naming it. cardRoot is the root itself, cast
 * rather than looked up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.talvelor.app.ui.view.MemeImageView;
import com.talvelor.app.ui.view.MemeViewButtonsPanel;
import com.talvelor.app.ui.view.MemeViewRoundCornerContent;

import fun.tickle.app.R;

public final class MemeViewBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final FrameLayout ad;

  @NonNull
  public final View bottomGradient;

  @NonNull
  public final MemeViewButtonsPanel buttonsPanel;

  @NonNull
  public final MemeViewRoundCornerContent content;

  @NonNull
  public final EmptyDoseBinding includeEmptyDoseContainer;

  @NonNull
  public final ErrorStateBinding includeError;

  @NonNull
  public final InviteBinding invite;

  @NonNull
  public final ImageView likeAnimationView;

  @NonNull
  public final CircularProgressIndicator loadingView;

  @NonNull
  public final MemeImageView memeImageView;

  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final RateAppBinding rta;

  @NonNull
  public final NestedScrollView scrollInterceptorView;

  @NonNull
  public final CircularProgressIndicator sendProgress;

  @NonNull
  public final ImageView sendProgressCancel;

  @NonNull
  public final ReasonViewBinding sendState;

  @NonNull
  public final FrameLayout stateView;

  @NonNull
  public final View touchArea;

  private MemeViewBinding(@NonNull CardView root, @NonNull FrameLayout ad,
      @NonNull View bottomGradient, @NonNull MemeViewButtonsPanel buttonsPanel,
      @NonNull MemeViewRoundCornerContent content, @NonNull EmptyDoseBinding includeEmptyDoseContainer,
      @NonNull ErrorStateBinding includeError, @NonNull InviteBinding invite,
      @NonNull ImageView likeAnimationView, @NonNull CircularProgressIndicator loadingView,
      @NonNull MemeImageView memeImageView, @NonNull CardView cardRoot, @NonNull RateAppBinding rta,
      @NonNull NestedScrollView scrollInterceptorView,
      @NonNull CircularProgressIndicator sendProgress, @NonNull ImageView sendProgressCancel,
      @NonNull ReasonViewBinding sendState, @NonNull FrameLayout stateView,
      @NonNull View touchArea) {
    this.root = root;
    this.ad = ad;
    this.bottomGradient = bottomGradient;
    this.buttonsPanel = buttonsPanel;
    this.content = content;
    this.includeEmptyDoseContainer = includeEmptyDoseContainer;
    this.includeError = includeError;
    this.invite = invite;
    this.likeAnimationView = likeAnimationView;
    this.loadingView = loadingView;
    this.memeImageView = memeImageView;
    this.cardRoot = cardRoot;
    this.rta = rta;
    this.scrollInterceptorView = scrollInterceptorView;
    this.sendProgress = sendProgress;
    this.sendProgressCancel = sendProgressCancel;
    this.sendState = sendState;
    this.stateView = stateView;
    this.touchArea = touchArea;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static MemeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent provide layout parameters while bind still receives the
    // CardView root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.meme_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemeViewBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ad;
      FrameLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.bottomGradient;
      // bottomGradient, like touchArea, is typed as plain View, so any widget type with this id is
      // accepted.
      View bottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradient == null) {
        break missingId;
      }

      id = R.id.buttonsPanel;
      MemeViewButtonsPanel buttonsPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonsPanel == null) {
        break missingId;
      }

      id = R.id.content;
      MemeViewRoundCornerContent content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.includeEmptyDoseContainer;
      // An included layout is located first as a plain View by its id. A null here means the
      // include itself is absent, which is reported under includeEmptyDoseContainer's id.
      View includeEmptyDoseContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeEmptyDoseContainer == null) {
        break missingId;
      }
      // The nested bind runs straight away, so any check it makes on the included layout's own
      // children happens before the remaining ids below are examined.
      EmptyDoseBinding binding_includeEmptyDoseContainer = EmptyDoseBinding.bind(includeEmptyDoseContainer);

      id = R.id.includeError;
      View includeError = ViewBindings.findChildViewById(rootView, id);
      if (includeError == null) {
        break missingId;
      }
      // Bound here like the include above, before invite and later views are examined.
      ErrorStateBinding binding_includeError = ErrorStateBinding.bind(includeError);

      id = R.id.invite;
      View invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }
      InviteBinding binding_invite = InviteBinding.bind(invite);

      id = R.id.likeAnimationView;
      ImageView likeAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (likeAnimationView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      CircularProgressIndicator loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.memeImageView;
      MemeImageView memeImageView = ViewBindings.findChildViewById(rootView, id);
      if (memeImageView == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so cardRoot comes from a cast. A root
      // that is not a CardView throws ClassCastException here, after the earlier lookups have
      // passed.
      CardView cardRoot = (CardView) rootView;

      id = R.id.rta;
      View rta = ViewBindings.findChildViewById(rootView, id);
      if (rta == null) {
        break missingId;
      }
      // RateAppBinding.bind checks nine children of the included layout and throws its own
      // NullPointerException naming the first missing one, before scrollInterceptorView and the
      // later ids are checked.
      RateAppBinding binding_rta = RateAppBinding.bind(rta);

      id = R.id.scrollInterceptorView;
      NestedScrollView scrollInterceptorView = ViewBindings.findChildViewById(rootView, id);
      if (scrollInterceptorView == null) {
        break missingId;
      }

      id = R.id.sendProgress;
      // sendProgress and loadingView share the CircularProgressIndicator type, so their
      // constructor arguments can be swapped without a compile error.
      CircularProgressIndicator sendProgress = ViewBindings.findChildViewById(rootView, id);
      if (sendProgress == null) {
        break missingId;
      }

      id = R.id.sendProgressCancel;
      ImageView sendProgressCancel = ViewBindings.findChildViewById(rootView, id);
      if (sendProgressCancel == null) {
        break missingId;
      }

      id = R.id.sendState;
      View sendState = ViewBindings.findChildViewById(rootView, id);
      if (sendState == null) {
        break missingId;
      }
      // The sendState include is wrapped in its own binding rather than exposed as a raw View.
      ReasonViewBinding binding_sendState = ReasonViewBinding.bind(sendState);

      id = R.id.stateView;
      FrameLayout stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.touchArea;
      View touchArea = ViewBindings.findChildViewById(rootView, id);
      if (touchArea == null) {
        break missingId;
      }

      // root and cardRoot refer to the same CardView. Arguments are positional, and several share
      // a type (ImageView, FrameLayout, CircularProgressIndicator, View), so the order must match
      // the constructor's parameter list exactly.
      return new MemeViewBinding((CardView) rootView, ad, bottomGradient, buttonsPanel, content,
          binding_includeEmptyDoseContainer, binding_includeError, binding_invite, likeAnimationView,
          loadingView, memeImageView, cardRoot, binding_rta, scrollInterceptorView,
          sendProgress, sendProgressCancel, binding_sendState, stateView, touchArea);
    }
    // id is the last value assigned before the break, so it names the first missing view or
    // include in this method's order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
