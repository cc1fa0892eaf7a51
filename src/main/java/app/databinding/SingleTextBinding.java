/*
 * Wraps a layout whose root is itself a single TextView; there are no children to look up, and
 * getRoot returns that TextView.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  private SingleTextBinding(@NonNull TextView root, @NonNull TextView rootView) {
    this.root = root;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException labeled rootView
    // instead of failing inside the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView root = (TextView) rootView;
    return new SingleTextBinding(root, root);
  }
}
