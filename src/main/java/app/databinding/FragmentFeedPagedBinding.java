/*
 * Holds typed references to the views of the fragment_feed_paged layout. inflate builds the tree
 * from that layout and hands its root to bind. bind looks up each required child by id and either
 * returns a binding or throws, naming the first id it could not find. The instance holds nothing
 * but these final view references, which stay tied to the one inflated tree they came from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvelor.app.ui.view.NestedRecyclerView;

import fun.tickle.app.R;

public final class FragmentFeedPagedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedRecyclerView memesPager;

  /**
   * A ViewStub replaces itself in its parent when inflated, so these two fields keep pointing at
   * the stubs, not at the toolbars they produce.
   */
  @NonNull
  public final ViewStub viewStubPagedFeedToolbar;

  @NonNull
  public final ViewStub viewStubPagedFeedUserToolbar;

  private FragmentFeedPagedBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedRecyclerView memesPager, @NonNull ViewStub viewStubPagedFeedToolbar,
      @NonNull ViewStub viewStubPagedFeedUserToolbar) {
    this.rootView = rootView;
    this.memesPager = memesPager;
    this.viewStubPagedFeedToolbar = viewStubPagedFeedToolbar;
    this.viewStubPagedFeedUserToolbar = viewStubPagedFeedUserToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedPagedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root with the parent's layout params
    // without attaching it; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_feed_paged, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedPagedBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.memesPager;
      NestedRecyclerView memesPager = ViewBindings.findChildViewById(rootView, id);
      if (memesPager == null) {
        break missingId;
      }

      id = R.id.viewStubPagedFeedToolbar;
      ViewStub viewStubPagedFeedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewStubPagedFeedToolbar == null) {
        break missingId;
      }

      id = R.id.viewStubPagedFeedUserToolbar;
      ViewStub viewStubPagedFeedUserToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewStubPagedFeedUserToolbar == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view message.
      return new FragmentFeedPagedBinding((ConstraintLayout) rootView, memesPager,
          viewStubPagedFeedToolbar, viewStubPagedFeedUserToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
