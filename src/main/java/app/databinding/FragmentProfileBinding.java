/*
 * Binds the fragment_profile layout, whose root is a SwipeRefreshLayout. inflate produces the
 * tree, and bind resolves thirteen required children plus the root itself, failing on the first
 * missing id. Besides the root, eleven views become public fields, including two ViewStubs. The
 * collapsing toolbar, content container and coordinator must be present but are not exposed. Every
 * field is final and points into the single hierarchy the binding was built from, so a new binding
 * is needed for each newly inflated tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import fun.tickle.app.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FloatingActionButton addAvatarBtn;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageButton editProfileBtn;

  /**
   * Each stub removes itself from the tree when inflated, so these fields keep referencing the
   * stubs afterward, not the inflated content. A bind run after inflation would not find them by
   * these ids unless the inflated view reuses them.
   */
  @NonNull
  public final ViewStub likesCounterContainer;

  @NonNull
  public final ViewStub likesCounterContainerEmpty;

  @NonNull
  public final AppCompatTextView nickname;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final CardView rootLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentProfileBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FloatingActionButton addAvatarBtn, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView avatar, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull LinearLayout contentContainer, @NonNull CoordinatorLayout coordinator,
      @NonNull ImageButton editProfileBtn, @NonNull ViewStub likesCounterContainer,
      @NonNull ViewStub likesCounterContainerEmpty, @NonNull AppCompatTextView nickname,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull CardView rootLayout,
      @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.addAvatarBtn = addAvatarBtn;
    this.appBarLayout = appBarLayout;
    this.avatar = avatar;
    this.editProfileBtn = editProfileBtn;
    this.likesCounterContainer = likesCounterContainer;
    this.likesCounterContainerEmpty = likesCounterContainerEmpty;
    this.nickname = nickname;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params still apply. When attachToParent is true,
    // parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // Lookups run in the order written, so if tabs and viewPager are both absent, id is left at
    // R.id.tabs and the exception names tabs.
    missingId: {
      id = R.id.addAvatarBtn;
      FloatingActionButton addAvatarBtn = ViewBindings.findChildViewById(rootView, id);
      if (addAvatarBtn == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.editProfileBtn;
      ImageButton editProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (editProfileBtn == null) {
        break missingId;
      }

      id = R.id.likesCounterContainer;
      ViewStub likesCounterContainer = ViewBindings.findChildViewById(rootView, id);
      if (likesCounterContainer == null) {
        break missingId;
      }

      id = R.id.likesCounterContainerEmpty;
      ViewStub likesCounterContainerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (likesCounterContainerEmpty == null) {
        break missingId;
      }

      id = R.id.nickname;
      AppCompatTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it is cast instead of looked up:
      // findChildViewById searches only the root's descendants and would never return the root. A
      // root of another type throws ClassCastException here, before rootLayout, tabs and viewPager
      // are checked.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.rootLayout;
      CardView rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This second cast targets the object already cast above, so it cannot fail at this point.
      return new FragmentProfileBinding((SwipeRefreshLayout) rootView, addAvatarBtn, appBarLayout,
          avatar, collapsingToolbarLayout, contentContainer, coordinator, editProfileBtn,
          likesCounterContainer, likesCounterContainerEmpty, nickname, refreshLayout, rootLayout,
          tabs, viewPager);
    }
    // The name comes from whichever lookup set id last; for example, a missing viewPager yields a
    // name ending in :id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
