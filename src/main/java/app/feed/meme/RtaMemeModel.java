/*
 * Epoxy model that shows a FeedItem in the item_meme layout through a MemeHolder, built on
 * PlainMemeModel. Its id can come from a number or from text through setCaption. Setters call
 * onMutation, store a value and return the model for chaining. Lifecycle and visibility events
 * reach optional listeners. addTo records state that handlePreBind and handlePostBind check
 * through hashCode, and equals and hashCode cover meme, feedOrientation and the presence of
 * listeners and callbacks.
 */
package app.feed.meme;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.talvelor.app.domain.entity.FeedItem;
import com.talvelor.app.ui.feed.main.FeedEntryPoint;
import com.talvelor.app.ui.feed.meme_model.MemeHolder;
import com.talvelor.app.ui.view.BottomTab;

import fun.tickle.app.R;

import app.ui.menu.MemeFeedListener;

public class RtaMemeModel extends PlainMemeModel implements GeneratedModel<MemeHolder>, RtaMemeModelBuilder {
    /**
     * Optional listeners; equals and hashCode see only whether each is set.
     */
    private OnModelBoundListener<RtaMemeModel, MemeHolder> boundListener;
    private OnModelUnboundListener<RtaMemeModel, MemeHolder> unboundListener;
    private OnModelVisibilityChangedListener<RtaMemeModel, MemeHolder> visibilityChangedListener;
    private OnModelVisibilityStateChangedListener<RtaMemeModel, MemeHolder> visibilityStateChangedListener;

    @Override
    public void unbind(MemeHolder holder) {
        // The listener is called after the base unbind work.
        super.unbind(holder);
        OnModelUnboundListener<RtaMemeModel, MemeHolder> listener;
        if (this.unboundListener != null) {
            listener = this.unboundListener;
            listener.onModelUnbound(this, holder);
        }

    }

    @Override
    public RtaMemeModel callbacks(FeedEntryPoint callbacks) {
        // onMutation first, so the base class can reject changes to a model already added to a
        // controller under debug validation.
        this.onMutation();
        this.callbacks = callbacks;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_meme;
    }

    @Override
    protected MemeHolder createNewHolder(ViewParent parent) {
        // Each view gets a new holder; the parent is not used.
        return new MemeHolder();
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model must belong to the controller before addWithDebugValidation records the state
        // the bind checks compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(MemeHolder holder, int position) {
        // The listener runs before the check, so a change it makes to a hashed field fails with
        // the during-bind message.
        if (this.boundListener != null) {
            OnModelBoundListener<RtaMemeModel, MemeHolder> listener = this.boundListener;
            listener.onModelBound(this, holder, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MemeHolder object, int position) {
        // Any setter called after addTo and before binding changes hashCode and fails here.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RtaMemeModel id(long id) {
        // Narrows the return type so chains keep RtaMemeModel setters.
        super.id(id);
        return this;
    }

    // Uses the given text as the model id.
    @Override
    public RtaMemeModel setCaption(CharSequence caption) {
        // The base id(CharSequence) overload turns the text into the numeric id, so two models
        // given the same caption get the same id.
        super.id(caption);
        return this;
    }

    @Override
    public RtaMemeModel meme(FeedItem meme) {
        this.onMutation();
        // meme is compared and hashed by value, so an unequal FeedItem marks the model as changed
        // for diffing.
        this.meme = meme;
        return this;
    }

    @Override
    public RtaMemeModel viewCallback(MemeFeedListener listener) {
        this.onMutation();
        // Kept in the base class and read back through getViewCallback.
        super.setViewCallback(listener);
        return this;
    }

    @Override
    public RtaMemeModel memeViewType(BottomTab viewType) {
        this.onMutation();
        super.memeViewType = viewType;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MemeHolder holder) {
        OnModelVisibilityChangedListener<RtaMemeModel, MemeHolder> listener;
        if (this.visibilityChangedListener != null) {
            // The listener sees the visibility numbers before the base class does.
            listener = this.visibilityChangedListener;
            listener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof RtaMemeModel)) {
            return false;
        } else if (!super.equals(other)) {
            return false;
        } else {
            RtaMemeModel that = (RtaMemeModel) other;
            // Presence-only checks: both null or both set counts as a match.
            if (this.boundListener == null != (that.boundListener == null)) {
                return false;
            } else if (this.unboundListener == null != (that.unboundListener == null)) {
                return false;
            } else if (this.visibilityStateChangedListener == null != (that.visibilityStateChangedListener == null)) {
                return false;
            } else if (this.visibilityChangedListener == null != (that.visibilityChangedListener == null)) {
                return false;
            } else {
                // Null-safe value check: two nulls match, but one null does not.
                if (this.meme != null) {
                    if (!this.meme.equals(that.meme)) {
                        return false;
                    }
                } else if (that.meme != null) {
                    return false;
                }

                if (this.callbacks == null != (that.callbacks == null)) {
                    return false;
                } else if (this.memeViewType == null != (that.memeViewType == null)) {
                    return false;
                } else if (this.getViewCallback() == null != (that.getViewCallback() == null)) {
                    return false;
                } else {
                    if (this.feedOrientation != null) {
                        if (!this.feedOrientation.equals(that.feedOrientation)) {
                            return false;
                        }
                    } else if (that.feedOrientation != null) {
                        return false;
                    }

                    return true;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Same fields and order as equals, with presence fields adding 1 or 0. For example, a
        // super hash of 1 with only boundListener set gives 31*1+1 = 32 after the first step.
        int result = super.hashCode();
        result = 31 * result + (this.boundListener != null ? 1 : 0);
        result = 31 * result + (this.unboundListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (this.meme != null ? this.meme.hashCode() : 0);
        result = 31 * result + (this.callbacks != null ? 1 : 0);
        result = 31 * result + (this.memeViewType != null ? 1 : 0);
        result = 31 * result + (this.getViewCallback() != null ? 1 : 0);
        result = 31 * result + (this.feedOrientation != null ? this.feedOrientation.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The base class text follows the closing brace.
        return "RtaMemeModel_{" + "meme=" + this.meme + ", callbacks=" + this.callbacks + ", memeViewType=" + this.memeViewType + ", memeViewCallback=" + this.getViewCallback() + ", feedOrientation=" + this.feedOrientation + "}" + super.toString();
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MemeHolder holder) {
        OnModelVisibilityStateChangedListener<RtaMemeModel, MemeHolder> listener;
        // Listener first, then the base class.
        if (this.visibilityStateChangedListener != null) {
            listener = this.visibilityStateChangedListener;
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, holder);
    }
}
