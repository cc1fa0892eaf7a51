/*
 * Epoxy model that shows one FeedItem in the item_meme layout through a MemeHolder, adding chained
 * setters, optional lifecycle listeners and the equality rules Epoxy relies on to FeedMemeModel.
 * Each setter calls onMutation before storing its value and returns the model so calls chain.
 * addTo registers the model and records its state. handlePreBind and handlePostBind later compare
 * against that record through hashCode, so no field read there may change after the model is
 * added. equals and hashCode cover the same fields in the same way, so diffing and the bind-time
 * checks agree.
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
import com.talvelor.app.ui.Orientation;
import com.talvelor.app.ui.feed.main.FeedEntryPoint;
import com.talvelor.app.ui.feed.meme_model.MemeHolder;
import com.talvelor.app.ui.view.BottomTab;
import com.talvelor.app.ui.view.MemeStatus;

import fun.tickle.app.R;

import app.ui.menu.MemeFeedListener;

public class MemeModel extends FeedMemeModel implements GeneratedModel<MemeHolder>, MemeModelBuilder {
    /**
     * The four listeners are optional. Each hook below calls its listener only when one is set,
     * and equals and hashCode look only at whether each is set, not at which instance it is.
     */
    private OnModelBoundListener<MemeModel, MemeHolder> boundListener;
    private OnModelUnboundListener<MemeModel, MemeHolder> unboundListener;
    private OnModelVisibilityStateChangedListener<MemeModel, MemeHolder> visibilityStateChangedListener;
    private OnModelVisibilityChangedListener<MemeModel, MemeHolder> visibilityChangedListener;

    @Override
    public void unbind(MemeHolder holder) {
        // The base unbind work runs first, and the listener is told afterwards with the same
        // holder.
        super.unbind(holder);
        OnModelUnboundListener<MemeModel, MemeHolder> listener = this.unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, holder);
        }
    }

    @Override
    public MemeModel callbacks(FeedEntryPoint callbacks) {
        // onMutation comes before the store so the base class can reject a change to a model
        // already added to a controller while debug validation is on.
        this.onMutation();
        this.callbacks = callbacks;
        return this;
    }

    @Override
    protected MemeHolder createNewHolder(ViewParent parent) {
        // A new holder is made for each view; the parent is not used to build it.
        return new MemeHolder();
    }

    @Override
    public void addTo(EpoxyController controller) {
        // super.addTo must run first so the model belongs to the controller before
        // addWithDebugValidation records the state that the two bind checks compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public MemeModel feedOrientation(Orientation orientation) {
        this.onMutation();
        this.feedOrientation = orientation;
        return this;
    }

    @Override
    public void handlePostBind(MemeHolder holder, int position) {
        // The listener is called before the check, so a listener that changes any field covered by
        // hashCode makes the check fail with the during-bind message.
        OnModelBoundListener<MemeModel, MemeHolder> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MemeHolder object, int position) {
        // A setter called between addTo and this point changes hashCode and produces the
        // between-added-and-bound error.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public MemeModel id(long id) {
        // Returns the model typed as MemeModel so chained calls keep the subclass setters;
        // idWithBuilder reuses this.
        super.id(id);
        return this;
    }

    @Override
    public MemeModel meme(FeedItem meme) {
        this.onMutation();
        this.meme = meme;
        return this;
    }

    public FeedItem meme() {
        return this.meme;
    }

    @Override
    public MemeModel viewCallback(MemeFeedListener listener) {
        this.onMutation();
        // Stored through the base setter, and read back through getViewCallback in equals,
        // hashCode and toString.
        super.setViewCallback(listener);
        return this;
    }

    @Override
    public MemeModel memeViewSendState(MemeStatus sendState) {
        this.onMutation();
        this.memeViewSendState = sendState;
        return this;
    }

    @Override
    public MemeModel memeViewType(BottomTab viewType) {
        this.onMutation();
        this.memeViewType = viewType;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MemeHolder holder) {
        // The outside listener sees the visibility numbers before the base class handles them.
        OnModelVisibilityChangedListener<MemeModel, MemeHolder> listener = this.visibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public MemeModel idWithBuilder(long id) {
        return this.id(id);
    }

    @Override
    public boolean equals(Object other) {
        // The first mismatch returns false. super.equals checks base model state before any field
        // declared here.
        if (other == this) {
            return true;
        }
        if (!(other instanceof MemeModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        MemeModel that = (MemeModel) other;
        // Listeners and callback objects count only by presence. Swapping one non-null instance
        // for another leaves the models equal, so Epoxy sees no change from that alone.
        if (this.boundListener == null != (that.boundListener == null)) {
            return false;
        }
        if (this.unboundListener == null != (that.unboundListener == null)) {
            return false;
        }
        if (this.visibilityStateChangedListener == null != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if (this.visibilityChangedListener == null != (that.visibilityChangedListener == null)) {
            return false;
        }
        // Value fields compare null-safely: two nulls match, while one null against a non-null
        // value does not.
        if (this.meme != null ? !this.meme.equals(that.meme) : that.meme != null) {
            return false;
        }
        if (this.loadingState != null ? !this.loadingState.equals(that.loadingState) : that.loadingState != null) {
            return false;
        }
        if (this.memeViewSendState != null ? !this.memeViewSendState.equals(that.memeViewSendState) : that.memeViewSendState != null) {
            return false;
        }
        if (this.callbacks == null != (that.callbacks == null)) {
            return false;
        }
        if (this.memeViewType == null != (that.memeViewType == null)) {
            return false;
        }
        if (this.getViewCallback() == null != (that.getViewCallback() == null)) {
            return false;
        }
        if (this.feedOrientation != null ? !this.feedOrientation.equals(that.feedOrientation) : that.feedOrientation != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals field for field so equal models hash alike, with presence-only fields
        // adding 1 or 0. For example, if super.hashCode() is 10 and only boundListener is set, the
        // first step gives 31*10+1 = 311 and the next gives 31*311+0 = 9641.
        int result = super.hashCode();
        result = 31 * result + (this.boundListener != null ? 1 : 0);
        result = 31 * result + (this.unboundListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (this.meme != null ? this.meme.hashCode() : 0);
        result = 31 * result + (this.loadingState != null ? this.loadingState.hashCode() : 0);
        result = 31 * result + (this.memeViewSendState != null ? this.memeViewSendState.hashCode() : 0);
        result = 31 * result + (this.callbacks != null ? 1 : 0);
        result = 31 * result + (this.memeViewType != null ? 1 : 0);
        result = 31 * result + (this.getViewCallback() != null ? 1 : 0);
        result = 31 * result + (this.feedOrientation != null ? this.feedOrientation.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The base class text is appended after the closing brace.
        return "MemeModel_{" + "meme=" + this.meme + ", loadingState=" + this.loadingState + ", memeViewSendState=" + this.memeViewSendState + ", callbacks=" + this.callbacks + ", memeViewType=" + this.memeViewType + ", memeViewCallback=" + this.getViewCallback() + ", feedOrientation=" + this.feedOrientation + "}" + super.toString();
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MemeHolder holder) {
        // Same order as onVisibilityChanged: the listener first, then the base class.
        OnModelVisibilityStateChangedListener<MemeModel, MemeHolder> listener = this.visibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    protected int getDefaultLayout() {
        // Layout Epoxy inflates when no other layout is set on the model.
        return R.layout.item_meme;
    }
}
