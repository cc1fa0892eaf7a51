/*
 * Resolves the language row's description and value text views from a send_meme_language_block
 * root and keeps them with the root; inflate produces the layout and hands it to bind, which needs
 * both views and names the first absent one in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fun.tickle.app.R;

/**
 * Binds send_meme_language_block, the meme language picker row of send_meme.
 */
public final class SendMemeLanguageBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView languageDescription;

  @NonNull
  public final TextView languageValue;

  private SendMemeLanguageBlockBinding(@NonNull LinearLayout rootView, @NonNull TextView languageDescription, @NonNull TextView languageValue) {
    this.rootView = rootView;
    this.languageDescription = languageDescription;
    this.languageValue = languageValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendMemeLanguageBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendMemeLanguageBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, and the root joins it only through
    // the addView below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.send_meme_language_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendMemeLanguageBlockBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept in id.
    int id;
    missingId: {
      // languageDescription is checked first, so with neither view present id stays
      // R.id.languageDescription and the message names that view; a present description with a
      // missing value names R.id.languageValue.
      id = R.id.languageDescription;
      TextView languageDescription = ViewBindings.findChildViewById(rootView, id);
      if (languageDescription == null) {
        break missingId;
      }

      id = R.id.languageValue;
      TextView languageValue = ViewBindings.findChildViewById(rootView, id);
      if (languageValue == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here.
      return new SendMemeLanguageBlockBinding((LinearLayout) rootView, languageDescription, languageValue);
    }
    // getResourceName turns the integer id into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
