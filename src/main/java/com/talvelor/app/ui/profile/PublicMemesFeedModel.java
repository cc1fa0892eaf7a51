/*
 * Epoxy model for one meme in the public profile feed, using a MemeHolder2 holder and the
 * item_public_profile_memes_feed layout. Setters call onMutation before changing state and return
 * this for chaining. addTo records the state that the pre- and post-bind checks later compare
 * against. Bind, unbind and visibility events are passed to optional typed listeners. equals and
 * hashCode compare the meme by value, but every listener only by whether it is set.
 */
package com.talvelor.app.ui.profile;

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

import fun.tickle.app.R;

/**
 * Epoxy model of a meme item in the public profile's memes feed.
 */
public class PublicMemesFeedModel extends MemeModel implements GeneratedModel<MemeHolder2>, PublicMemesFeedModelBuilder {
    /**
     * Optional callbacks, null unless set. equals and hashCode consider only whether each one is
     * present.
     */
    private OnModelBoundListener<PublicMemesFeedModel, MemeHolder2> bindListener;
    private OnModelUnboundListener<PublicMemesFeedModel, MemeHolder2> detachListener;
    private OnModelVisibilityChangedListener<PublicMemesFeedModel, MemeHolder2> visibilityChangedListener;
    private OnModelVisibilityStateChangedListener<PublicMemesFeedModel, MemeHolder2> visibilityStateChangedListener;

    @Override
    protected MemeHolder2 createNewHolder(ViewParent parent) {
        return new MemeHolder2();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_public_profile_memes_feed;
    }

    @Override
    public void handlePostBind(MemeHolder2 object, int position) {
        OnModelBoundListener<PublicMemesFeedModel, MemeHolder2> listener = bindListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // Runs after the listener, so a listener that changes the model during bind is caught
        // here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MemeHolder2 object, int position) {
        // Fails if the model was changed after addTo but before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PublicMemesFeedModel clickListener(OnModelClickListener<PublicMemesFeedModel, MemeHolder2> listener) {
        // onMutation runs before the write, so Epoxy can reject a change to a model that is
        // already added to a controller.
        onMutation();
        if (listener == null) {
            super.setClickListener(null);
        } else {
            // The wrapper adapts the typed listener into a view click listener that passes back
            // this model and its bound holder.
            super.setClickListener(new WrappedEpoxyModelClickListener<>(listener));
        }
        return this;
    }

    @Override
    public void unbind(MemeHolder2 holder) {
        // Superclass unbinding runs first, so the listener sees a holder that is already unbound.
        super.unbind(holder);
        OnModelUnboundListener<PublicMemesFeedModel, MemeHolder2> listener = detachListener;
        if (listener != null) {
            listener.onModelUnbound(this, holder);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PublicMemesFeedModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PublicMemesFeedModel that = (PublicMemesFeedModel) o;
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
        // The meme is the only field compared by value; two null memes count as equal.
        if (meme != null ? !meme.equals(that.meme) : that.meme != null) {
            return false;
        }
        if ((getClickListener() == null) != (that.getClickListener() == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 or 0, matching the presence checks in equals. For example, with
        // super.hashCode() = 2, no other listeners, a null meme and a click listener set, the
        // result is 2·31^6 + 1 = 1775007363.
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (detachListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (meme != null ? meme.hashCode() : 0);
        result = 31 * result + (getClickListener() != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PublicMemesFeedModel_{"
                + "meme=" + meme
                + ", clickListener=" + getClickListener()
                + "}"
                + super.toString();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the model is added and records its state for the validate calls in
        // handlePreBind and handlePostBind.
        addWithDebugValidation(controller);
    }

    @Override
    public PublicMemesFeedModel meme(Meme meme) {
        onMutation();
        this.meme = meme;
        return this;
    }

    @Override
    public PublicMemesFeedModelBuilder withId(long id) {
        // Delegates to id(long), so the builder interface gets the same id handling.
        return id(id);
    }

    @Override
    public PublicMemesFeedModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PublicMemesFeedModel id(CharSequence key) {
        // Epoxy derives the numeric id from the key, so models given equal keys get equal ids.
        super.id(key);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MemeHolder2 viewHolder) {
        OnModelVisibilityChangedListener<PublicMemesFeedModel, MemeHolder2> listener = visibilityChangedListener;
        if (listener != null) {
            // The listener runs before the superclass handler; onVisibilityStateChanged follows
            // the same order.
            listener.onVisibilityChanged(this, viewHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, viewHolder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MemeHolder2 viewHolder) {
        OnModelVisibilityStateChangedListener<PublicMemesFeedModel, MemeHolder2> listener = visibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, viewHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, viewHolder);
    }
}
