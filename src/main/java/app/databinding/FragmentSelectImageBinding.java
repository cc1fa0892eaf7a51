/*
 * Binds the fragment_select_image layout: inflate creates it and passes it to bind, and bind also
 * accepts a view tree inflated elsewhere. bind needs 7 child ids under a ConstraintLayout root and
 * throws NullPointerException naming the first one missing. Only 4 of the 7 are kept as fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fun.tickle.app.R;

public final class FragmentSelectImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chooseBtn;

  @NonNull
  public final FrameLayout chooseContainer;

  /**
   * This is a RecyclerView. The binding only holds it; any adapter or layout manager has to be set
   * by the caller.
   */
  @NonNull
  public final RecyclerView devicePicturesRV;

  /**
   * This is a ConstraintLayout of its own, so its visibility can be switched as a unit.
   */
  @NonNull
  public final ConstraintLayout emptyHolder;

  /**
   * The two empty-state text views and step are required by bind but not stored, so removing one
   * from the layout still breaks binding.
   */
  private FragmentSelectImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chooseBtn, @NonNull FrameLayout chooseContainer,
      @NonNull RecyclerView devicePicturesRV, @NonNull ConstraintLayout emptyHolder,
      @NonNull TextView emptySubTextHolder, @NonNull TextView emptyTextHolder,
      @NonNull TextView step) {
    this.rootView = rootView;
    this.chooseBtn = chooseBtn;
    this.chooseContainer = chooseContainer;
    this.devicePicturesRV = devicePicturesRV;
    this.emptyHolder = emptyHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_image, parent, false);
    // A true attachToParent with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.chooseBtn;
      TextView chooseBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseBtn == null) {
        break missingId;
      }

      id = R.id.chooseContainer;
      FrameLayout chooseContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseContainer == null) {
        break missingId;
      }

      id = R.id.devicePicturesRV;
      RecyclerView devicePicturesRV = ViewBindings.findChildViewById(rootView, id);
      if (devicePicturesRV == null) {
        break missingId;
      }

      id = R.id.emptyHolder;
      ConstraintLayout emptyHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyHolder == null) {
        break missingId;
      }

      id = R.id.emptySubTextHolder;
      TextView emptySubTextHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptySubTextHolder == null) {
        break missingId;
      }

      id = R.id.emptyTextHolder;
      TextView emptyTextHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextHolder == null) {
        break missingId;
      }

      id = R.id.step;
      TextView step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      // All 7 lookups succeeded, so the cast of the root to ConstraintLayout is the last thing
      // that can fail.
      return new FragmentSelectImageBinding((ConstraintLayout) rootView, chooseBtn, chooseContainer,
          devicePicturesRV, emptyHolder, emptySubTextHolder, emptyTextHolder, step);
    }
    // Turns the failed id into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
