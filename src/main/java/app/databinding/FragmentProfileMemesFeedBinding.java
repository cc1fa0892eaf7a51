/*
 * Binds fragment_profile_memes_feed, a ConstraintLayout holding a RecyclerView list, a failure
 * hint with a refresh control, and a ViewStub named empty. inflate builds the tree and delegates
 * to bind, which checks the four children in order before wrapping them. Each view bind requires
 * is also exposed as a field, so nothing checked is dropped.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fun.tickle.app.R;

public final class FragmentProfileMemesFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ViewStub removes itself from the tree when inflated, so this field keeps referencing the
   * stub, not the view it produces.
   */
  @NonNull
  public final ViewStub empty;

  @NonNull
  public final TextView memesFailedHint;

  @NonNull
  public final RecyclerView memesList;

  @NonNull
  public final TextView memesListRefreshBtn;

  private FragmentProfileMemesFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub empty, @NonNull TextView memesFailedHint,
      @NonNull RecyclerView memesList, @NonNull TextView memesListRefreshBtn) {
    this.rootView = rootView;
    this.empty = empty;
    this.memesFailedHint = memesFailedHint;
    this.memesList = memesList;
    this.memesListRefreshBtn = memesListRefreshBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileMemesFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the parent only supplies layout params; attaching is left
    // to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_memes_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileMemesFeedBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // If memesList alone is missing, the empty and hint checks pass, id is left at R.id.memesList,
    // and that name is reported.
    missingId: {
      id = R.id.empty;
      ViewStub empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.memesFailedHint;
      TextView memesFailedHint = ViewBindings.findChildViewById(rootView, id);
      if (memesFailedHint == null) {
        break missingId;
      }

      id = R.id.memesList;
      RecyclerView memesList = ViewBindings.findChildViewById(rootView, id);
      if (memesList == null) {
        break missingId;
      }

      id = R.id.memesListRefreshBtn;
      TextView memesListRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (memesListRefreshBtn == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four lookups succeed; a root of another type
      // throws ClassCastException here instead of the missing-view message.
      return new FragmentProfileMemesFeedBinding((ConstraintLayout) rootView, empty,
          memesFailedHint, memesList, memesListRefreshBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
