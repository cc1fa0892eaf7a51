/*
 * Binds the fragment_select_language layout: inflate creates the views and then calls bind, which
 * takes any view tree that carries the 5 required child ids under a ConstraintLayout root. A
 * missing id throws before any object exists, so the 4 exposed fields are always non-null.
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

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;

import fun.tickle.app.R;

public final class FragmentSelectLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * This is an EpoxyRecyclerView, from the Epoxy library, rather than a plain RecyclerView.
   */
  @NonNull
  public final EpoxyRecyclerView list;

  @NonNull
  public final TextView save;

  @NonNull
  public final MaterialToolbar topBar;

  /**
   * bottomButtonsBarrier is passed in but not kept. The layout must still contain it, because bind
   * checks it first.
   */
  private FragmentSelectLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomButtonsBarrier, @NonNull TextView cancel,
      @NonNull EpoxyRecyclerView list, @NonNull TextView save,
      @NonNull MaterialToolbar topBar) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.list = list;
    this.save = save;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectLanguageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The barrier is checked first. If it and cancel are both missing, the exception names the
      // barrier.
      id = R.id.bottomButtonsBarrier;
      Barrier bottomButtonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsBarrier == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.list;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.topBar;
      MaterialToolbar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // This is reached only after every lookup returned a view. The cast to ConstraintLayout can
      // still throw if the root has a different type.
      return new FragmentSelectLanguageBinding((ConstraintLayout) rootView,
          bottomButtonsBarrier, cancel, list, save, topBar);
    }
    // getResourceName yields package:id/name, which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
