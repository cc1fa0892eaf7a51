/*
 * Ties the send_meme layout's views to fields: a MemeView, the included language row as its own
 * nested binding, a status text and a send button, all under a ConstraintLayout root. Only the
 * three-argument inflate is given; it inflates without attaching, adds the root to the parent on
 * request and passes it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvelor.app.ui.view.MemeView;

import fun.tickle.app.R;

/**
 * Binds send_meme, the send step of the send-meme sheet: meme preview, language row, status and
 * send button.
 */
public final class SendMemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MemeView kekMemeView;

  @NonNull
  public final SendMemeLanguageBlockBinding languageBlock;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final TextView statusText;

  private SendMemeBinding(@NonNull ConstraintLayout rootView, @NonNull MemeView kekMemeView,
      @NonNull SendMemeLanguageBlockBinding languageBlock, @NonNull TextView sendButton,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.kekMemeView = kekMemeView;
    this.languageBlock = languageBlock;
    this.sendButton = sendButton;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendMemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply only layout params, so the root is added at most once
    // below.
    View root = inflater.inflate(R.layout.send_meme, parent, false);
    // The parent must be non-null when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendMemeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the id of the first missing view for the
    // message after the block.
    missingId: {
      id = R.id.kekMemeView;
      MemeView kekMemeView = ViewBindings.findChildViewById(rootView, id);
      if (kekMemeView == null) {
        break missingId;
      }

      id = R.id.languageBlock;
      // The included row is found as a plain View and then wrapped by
      // SendMemeLanguageBlockBinding.bind. That call throws on its own if languageDescription or
      // languageValue is missing inside the row.
      View languageBlock = ViewBindings.findChildViewById(rootView, id);
      if (languageBlock == null) {
        break missingId;
      }
      SendMemeLanguageBlockBinding binding_languageBlock = SendMemeLanguageBlockBinding.bind(languageBlock);

      id = R.id.sendButton;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new SendMemeBinding((ConstraintLayout) rootView, kekMemeView, binding_languageBlock,
          sendButton, statusText);
    }
    // For example, if kekMemeView and the language row are found but sendButton is not, id holds
    // R.id.sendButton and its resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
