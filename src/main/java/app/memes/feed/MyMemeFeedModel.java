/*
 * Epoxy list model for one meme and its status. Builder setters fill the meme, the state and the
 * click listener. addTo registers the model with a controller, and the bind hooks check that it
 * has not changed between being added and being bound. Optional bound, unbound and visibility
 * listeners are called around the base class hooks. equals and hashCode, which Epoxy uses to spot
 * changed items, compare the meme and the state by value but the listeners only by whether they
 * are set.
 */
package app.memes.feed;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.talvelor.app.domain.entity.MyMeme;
import com.talvelor.app.ui.view.MemeStatus;

/**
 * Epoxy model for one MyMeme. Every builder setter calls onMutation() before changing any field.
 */
public class MyMemeFeedModel extends BaseMemeModel implements GeneratedModel<MemeFeedHolder>, MemeModelBuilder {
    /**
     * Called from handlePostBind, before the during-bind check.
     */
    private OnModelBoundListener<MyMemeFeedModel, MemeFeedHolder> onBindListener;
    /**
     * Called from unbind after the base class has unbound the holder.
     */
    private OnModelUnboundListener<MyMemeFeedModel, MemeFeedHolder> onUnbindListener;
    private OnModelVisibilityStateChangedListener<MyMemeFeedModel, MemeFeedHolder> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<MyMemeFeedModel, MemeFeedHolder> onVisibilityChangedListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo and records the model's state, which handlePreBind and
        // handlePostBind later compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public MyMemeFeedModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * A null listener stores a null click listener; otherwise the listener is stored wrapped in
     * WrappedEpoxyModelClickListener. onBindListener is not set here.
     */
    @Override // app.memes.feed.MemeModelBuilder
    public MyMemeFeedModel clickListener(OnModelClickListener<MyMemeFeedModel, MemeFeedHolder> listener) {
        onMutation();
        if (listener == null) {
            super.setClickListener(null);
        } else {
            // The base class receives the wrapper, not the given listener.
            super.setClickListener(new WrappedEpoxyModelClickListener<>(listener));
        }
        return this;
    }

    @Override
    public void unbind(MemeFeedHolder memeFeedHolder) {
        super.unbind(memeFeedHolder);
        OnModelUnboundListener<MyMemeFeedModel, MemeFeedHolder> listener = this.onUnbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, memeFeedHolder);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, MemeFeedHolder memeFeedHolder, int position) {
        // Fails with this message if any field that feeds hashCode changed after addTo, for
        // example if meme(...) was called on a model that was already added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MemeFeedHolder memeFeedHolder) {
        OnModelVisibilityChangedListener<MyMemeFeedModel, MemeFeedHolder> listener = this.onVisibilityChangedListener;
        if (listener != null) {
            // The listener hears of the change before the base class handles it.
            // onVisibilityStateChanged below uses the same order.
            listener.onVisibilityChanged(this, memeFeedHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, memeFeedHolder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MemeFeedHolder memeFeedHolder) {
        OnModelVisibilityStateChangedListener<MyMemeFeedModel, MemeFeedHolder> listener = this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, memeFeedHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, memeFeedHolder);
    }

    @Override
    public void handlePostBind(MemeFeedHolder memeFeedHolder, int position) {
        OnModelBoundListener<MyMemeFeedModel, MemeFeedHolder> listener = this.onBindListener;
        if (listener != null) {
            // The listener runs before the check that follows, so a listener that changes this
            // model fails with the during-bind message.
            listener.onModelBound(this, memeFeedHolder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override // app.memes.feed.MemeModelBuilder
    public MyMemeFeedModel meme(MyMeme myMeme) {
        onMutation();
        // Sets the inherited field directly rather than through a setter. onMutation above still
        // runs first.
        this.meme = myMeme;
        return this;
    }

    @Override // app.memes.feed.MemeModelBuilder
    public MyMemeFeedModel state(MemeStatus memeStatus) {
        onMutation();
        super.setState(memeStatus);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // Item layout that Epoxy inflates when no other layout is set on the model.
        return fun.tickle.app.R.layout.item_profile_memes_feed_my;
    }

    @Override
    protected MemeFeedHolder createNewHolder(ViewParent viewParent) {
        // A fresh holder for each view that is created.
        return new MemeFeedHolder();
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MyMemeFeedModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        MyMemeFeedModel myMemeFeedModel = (MyMemeFeedModel) obj;
        // Listeners count only by presence. Two models holding different non-null click or bind
        // listeners compare equal, so a listener rebuilt on each controller pass is not seen as a
        // change.
        if ((this.onBindListener == null) != (myMemeFeedModel.onBindListener == null)) {
            return false;
        }
        if ((this.onUnbindListener == null) != (myMemeFeedModel.onUnbindListener == null)) {
            return false;
        }
        if ((this.onVisibilityStateChangedListener == null) != (myMemeFeedModel.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.onVisibilityChangedListener == null) != (myMemeFeedModel.onVisibilityChangedListener == null)) {
            return false;
        }
        MyMeme myMeme = this.meme;
        // Null-safe: two null memes match, and a null meme never equals a non-null one.
        if (myMeme == null ? myMemeFeedModel.meme != null : !myMeme.equals(myMemeFeedModel.meme)) {
            return false;
        }
        if (getState() == null ? myMemeFeedModel.getState() != null : !getState().equals(myMemeFeedModel.getState())) {
            return false;
        }
        return (getClickListener() == null) == (myMemeFeedModel.getClickListener() == null);
    }

    @Override
    public int hashCode() {
        // Fields join a chain with multiplier 31 in the same order that equals checks them. With
        // every listener, the meme, the state and the click listener unset, the result is
        // super.hashCode()*31^7, and a set click listener adds 1 to that.
        int hash = ((((((((super.hashCode() * 31) + (this.onBindListener != null ? 1 : 0)) * 31) + (this.onUnbindListener != null ? 1 : 0)) * 31) + (this.onVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onVisibilityChangedListener != null ? 1 : 0)) * 31;
        MyMeme myMeme = this.meme;
        return ((((hash + (myMeme != null ? myMeme.hashCode() : 0)) * 31) + (getState() != null ? getState().hashCode() : 0)) * 31) + (getClickListener() == null ? 0 : 1);
    }

    @Override
    public String toString() {
        // Leaves out the four extra listeners and appends super.toString() after the closing
        // brace.
        return "MyMemeFeedModel_{meme=" + this.meme + ", state=" + getState() + ", clickListener=" + getClickListener() + "}" + super.toString();
    }
}
