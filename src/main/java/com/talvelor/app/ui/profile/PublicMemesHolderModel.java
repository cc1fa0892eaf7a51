/*
 * Epoxy placeholder model built on ShimmerModel, using a ShimmerHolder and the
 * item_placeholder_meme layout. Its only compared state is the shimmer flag held by the
 * superclass. Setters call onMutation first and return this. addTo records the state that the pre-
 * and post-bind checks compare against. Optional typed listeners receive bind, unbind and
 * visibility events. equals and hashCode compare the shimmer flag by value but each listener only
 * by presence.
 */
package com.talvelor.app.ui.profile;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import fun.tickle.app.R;

/**
 * Epoxy model of the placeholder shown while the public memes load.
 */
public class PublicMemesHolderModel extends ShimmerModel implements GeneratedModel<ShimmerHolder>, PublicMemesHolderModelBuilder {
    /**
     * Null unless set; equals and hashCode consider only whether it is set.
     */
    private OnModelBoundListener<PublicMemesHolderModel, ShimmerHolder> bindListener;

    private OnModelUnboundListener<PublicMemesHolderModel, ShimmerHolder> detachListener;

    private OnModelVisibilityChangedListener<PublicMemesHolderModel, ShimmerHolder> visibilityChangedListener;

    private OnModelVisibilityStateChangedListener<PublicMemesHolderModel, ShimmerHolder> visibilityStateChangedListener;

    @Override
    protected ShimmerHolder createNewHolder(ViewParent parent) {
        return new ShimmerHolder();
    }

    @Override
    public void handlePostBind(ShimmerHolder object, int position) {
        OnModelBoundListener<PublicMemesHolderModel, ShimmerHolder> listener = bindListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // Checked after the listener, so a listener that alters the model during bind fails here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ShimmerHolder object, int position) {
        // Fails if a setter ran after addTo but before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(ShimmerHolder holder) {
        // The superclass unbinds first, and the unbound holder is then passed to the listener.
        super.unbind(holder);
        OnModelUnboundListener<PublicMemesHolderModel, ShimmerHolder> listener = detachListener;
        if (listener != null) {
            listener.onModelUnbound(this, holder);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PublicMemesHolderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PublicMemesHolderModel that = (PublicMemesHolderModel) o;
        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((detachListener == null) != (that.detachListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        // Once listener presence and super.equals match, the shimmer flag alone decides equality.
        if (getShimmering() != that.getShimmering()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (detachListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        // Worked example: with super.hashCode() = 1, no listeners and shimmering on, the result is
        // 31·923521 + 1 = 28629152.
        result = 31 * result + (getShimmering() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PublicMemesHolderModel_{"
                + "shimmerLoading=" + getShimmering()
                + "}"
                + super.toString();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state after it is added, for the validate calls made at bind time.
        addWithDebugValidation(controller);
    }

    @Override
    public PublicMemesHolderModel shimmerLoading(boolean shimmerLoading) {
        // Called before the flag changes, so Epoxy can reject mutating a model that is already
        // added.
        onMutation();
        // Stored in the superclass and read back through getShimmering().
        super.setShimmering(shimmerLoading);
        return this;
    }

    @Override
    public PublicMemesHolderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PublicMemesHolderModel title(CharSequence title) {
        // The title is used only as the id key and is not stored. Two placeholders given the same
        // title therefore get the same id.
        super.id(title);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ShimmerHolder viewHolder) {
        OnModelVisibilityChangedListener<PublicMemesHolderModel, ShimmerHolder> listener = visibilityChangedListener;
        if (listener != null) {
            // The listener is notified before the superclass handler, as in
            // onVisibilityStateChanged below.
            listener.onVisibilityChanged(this, viewHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, viewHolder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ShimmerHolder viewHolder) {
        OnModelVisibilityStateChangedListener<PublicMemesHolderModel, ShimmerHolder> listener = visibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, viewHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, viewHolder);
    }

    @Override
    protected int getDefaultLayout() {
        // Layout inflated for every placeholder item.
        return R.layout.item_placeholder_meme;
    }
}
