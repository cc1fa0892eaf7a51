/*
 * Epoxy model for one liked-meme row, bound to a ShimmerMemeHolder through the MemeModel base.
 * Builder setters call onMutation before changing state, and the pre- and post-bind hooks check
 * that nothing changed after the model was added to a controller. Optional listeners are called
 * around the base behaviour for unbind and visibility events. Equality uses the meme's value but
 * only whether each listener is present, so Epoxy's diffing treats two rows with different
 * non-null click listeners as the same.
 */
package app.memes;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.talvelor.app.domain.entity.Meme;

public class LikedFeedModel extends MemeModel implements GeneratedModel<ShimmerMemeHolder>, LikedFeedModelBuilder {
  /**
   * Each of these listeners is called only when non-null, and equals and hashCode look only at
   * whether it is set.
   */
  private OnModelBoundListener<LikedFeedModel, ShimmerMemeHolder> boundListener;

  private OnModelUnboundListener<LikedFeedModel, ShimmerMemeHolder> detachListener;

  private OnModelVisibilityStateChangedListener<LikedFeedModel, ShimmerMemeHolder> visibilityStateListener;

  private OnModelVisibilityChangedListener<LikedFeedModel, ShimmerMemeHolder> visibilityChangedListener;

  @Override
  public LikedFeedModel meme(Meme meme) {
    // Lets Epoxy reject the change when the model is already added to a controller and no build is
    // in progress.
    onMutation();
    this.meme = meme;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int extraPaddingTop,
      int extraPaddingBottom, ShimmerMemeHolder object) {
    if (visibilityChangedListener != null) {
      // The listener runs before the base visibility handling.
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, extraPaddingTop, extraPaddingBottom);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, extraPaddingTop, extraPaddingBottom, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ShimmerMemeHolder object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(ShimmerMemeHolder object) {
    super.unbind(object);
    // Unlike the visibility hooks, the listener runs after the base unbind.
    if (detachListener != null) {
      detachListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // Records the model's state at add time; handlePreBind and handlePostBind later compare
    // against it.
    addWithDebugValidation(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LikedFeedModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LikedFeedModel that = (LikedFeedModel) o;
    // Presence-only comparison: two different non-null listeners count as equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((detachListener == null) != (that.detachListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    // Compares memes with equals; two null memes are equal.
    if (meme != null ? !meme.equals(that.meme) : that.meme != null) {
      return false;
    }
    if ((getOnClickListener() == null) != (that.getOnClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  protected int getDefaultLayout() {
    return fun.tickle.app.R.layout.item_profile_memes_feed_liked;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, matching equals. For example, with only boundListener set and
    // everything else null, this line yields 31 * super.hashCode() + 1.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (detachListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (meme != null ? meme.hashCode() : 0);
    result = 31 * result + (getOnClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LikedFeedModel_{" +
        "meme=" + meme +
        ", clickListener=" + getOnClickListener() +
        "}" + super.toString();
  }

  @Override
  public void handlePostBind(ShimmerMemeHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the bound listener, so a listener that changes the model makes this check fail.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, ShimmerMemeHolder holder, int position) {
    // Catches changes made between the add and the bind, before any view work.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public LikedFeedModel clickListener(OnModelClickListener<LikedFeedModel, ShimmerMemeHolder> clickListener) {
    onMutation();
    // Null clears the listener; a non-null one is wrapped so it receives this model and its holder
    // when the view is clicked.
    if (clickListener == null) {
      super.setOnClickListener(null);
    } else {
      super.setOnClickListener(new WrappedEpoxyModelClickListener<LikedFeedModel, ShimmerMemeHolder>(clickListener));
    }
    return this;
  }

  @Override
  public LikedFeedModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  protected ShimmerMemeHolder createNewHolder(ViewParent parent) {
    return new ShimmerMemeHolder();
  }
}
