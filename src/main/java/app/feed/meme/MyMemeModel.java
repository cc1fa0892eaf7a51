/*
 * Epoxy model that shows one of the user's own MyMeme entries in the item_meme layout, built on
 * UploadingMemeModel and bound through a MemeHolder. Chained setters call onMutation and then
 * store into inherited or local fields. The listener hooks forward lifecycle and visibility events
 * before or after the base class handles them. addTo records the model's state, and the pre-bind
 * and post-bind checks compare it through hashCode, so equals and hashCode must stay in step. The
 * comparison covers myMeme, memeViewSendState, feedOrientation and the presence of listeners and
 * callbacks.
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
import com.talvelor.app.domain.entity.MyMeme;
import com.talvelor.app.ui.Orientation;
import com.talvelor.app.ui.feed.main.FeedEntryPoint;
import com.talvelor.app.ui.feed.meme_model.MemeHolder;
import com.talvelor.app.ui.view.BottomTab;
import com.talvelor.app.ui.view.MemeStatus;

import fun.tickle.app.R;

import app.ui.menu.MemeFeedListener;

public class MyMemeModel extends UploadingMemeModel implements GeneratedModel<MemeHolder>, MyMemeModelBuilder {
    /**
     * Optional listeners. Only their presence takes part in equals and hashCode, so replacing one
     * set listener with another does not make the model differ.
     */
    private OnModelBoundListener<MyMemeModel, MemeHolder> boundListener;
    private OnModelUnboundListener<MyMemeModel, MemeHolder> unboundListener;
    private OnModelVisibilityChangedListener<MyMemeModel, MemeHolder> visibilityChangedListener;
    private OnModelVisibilityStateChangedListener<MyMemeModel, MemeHolder> visibilityStateChangedListener;

    @Override
    public void unbind(MemeHolder holder) {
        // Base unbind work comes first; the unbound listener is told afterwards with the same
        // holder.
        super.unbind(holder);
        OnModelUnboundListener<MyMemeModel, MemeHolder> listener;
        if (this.unboundListener != null) {
            listener = this.unboundListener;
            listener.onModelUnbound(this, holder);
        }

    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registration must happen before addWithDebugValidation records the state used by
        // handlePreBind and handlePostBind.
        addWithDebugValidation(controller);
    }

    @Override
    public MyMemeModel callbacks(FeedEntryPoint callbacks) {
        // onMutation runs before every store so the base class can reject changes to a model
        // already added to a controller when debug validation is on.
        this.onMutation();
        super.callbacks = callbacks;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_meme;
    }

    @Override
    protected MemeHolder createNewHolder(ViewParent parent) {
        // The parent is ignored; each view gets a new holder.
        return new MemeHolder();
    }

    @Override
    public MyMemeModel feedOrientation(Orientation orientation) {
        this.onMutation();
        super.feedOrientation = orientation;
        return this;
    }

    @Override
    public void handlePostBind(MemeHolder holder, int position) {
        // The bound listener runs before validation, so any change it makes to a hashed field
        // fails the during-bind check.
        if (this.boundListener != null) {
            OnModelBoundListener<MyMemeModel, MemeHolder> listener = this.boundListener;
            listener.onModelBound(this, holder, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MemeHolder object, int position) {
        // Catches setters called after addTo but before binding, since any such change alters
        // hashCode.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public MyMemeModel id(long id) {
        // Narrows the return type to MyMemeModel so chained calls keep this class's setters.
        super.id(id);
        return this;
    }

    @Override
    public MyMemeModel viewCallback(MemeFeedListener listener) {
        this.onMutation();
        // The view callback lives in the base class and is read back through getViewCallback.
        super.setViewCallback(listener);
        return this;
    }

    @Override
    public MyMemeModel memeViewType(BottomTab viewType) {
        this.onMutation();
        super.memeViewType = viewType;
        return this;
    }

    @Override
    public MyMemeModel myMeme(MyMeme myMeme) {
        this.onMutation();
        // myMeme is compared by value and hashed by value, so replacing it with an unequal MyMeme
        // makes Epoxy treat the model as changed.
        this.myMeme = myMeme;
        return this;
    }

    @Override
    public MyMemeModel memeViewSendState(MemeStatus sendState) {
        this.onMutation();
        super.memeViewSendState = sendState;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MemeHolder holder) {
        OnModelVisibilityChangedListener<MyMemeModel, MemeHolder> listener;
        // The listener sees the raw visibility numbers before the base class handles them.
        if (this.visibilityChangedListener != null) {
            listener = this.visibilityChangedListener;
            listener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public MyMemeModelBuilder idWithBuilder(long id) {
        // Same as id, but typed as MyMemeModelBuilder, so a chain that starts here can only reach
        // the builder's methods.
        return this.id(id);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof MyMemeModel)) {
            return false;
        } else if (!super.equals(other)) {
            return false;
        } else {
            MyMemeModel that = (MyMemeModel) other;
            // Listeners and callback objects match by presence only: both null or both set.
            if (this.boundListener == null != (that.boundListener == null)) {
                return false;
            } else if (this.unboundListener == null != (that.unboundListener == null)) {
                return false;
            } else if (this.visibilityStateChangedListener == null != (that.visibilityStateChangedListener == null)) {
                return false;
            } else if (this.visibilityChangedListener == null != (that.visibilityChangedListener == null)) {
                return false;
            } else {
                // Null-safe value checks: two nulls are equal, while one null against a set value
                // is not.
                if (this.myMeme != null) {
                    if (!this.myMeme.equals(that.myMeme)) {
                        return false;
                    }
                } else if (that.myMeme != null) {
                    return false;
                }

                if (this.memeViewSendState != null) {
                    if (!this.memeViewSendState.equals(that.memeViewSendState)) {
                        return false;
                    }
                } else if (that.memeViewSendState != null) {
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
        // Follows the same fields and order as equals, so equal models hash alike. For example,
        // with super.hashCode() of 2 and no listeners set, the four listener steps give 62, 1922,
        // 59582 and 1847042.
        int result = super.hashCode();
        result = 31 * result + (this.boundListener != null ? 1 : 0);
        result = 31 * result + (this.unboundListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (this.myMeme != null ? this.myMeme.hashCode() : 0);
        result = 31 * result + (this.memeViewSendState != null ? this.memeViewSendState.hashCode() : 0);
        result = 31 * result + (this.callbacks != null ? 1 : 0);
        result = 31 * result + (this.memeViewType != null ? 1 : 0);
        result = 31 * result + (this.getViewCallback() != null ? 1 : 0);
        result = 31 * result + (this.feedOrientation != null ? this.feedOrientation.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists this model's values and then appends the base class text.
        return "MyMemeModel_{" + "myMeme=" + this.myMeme + ", memeViewSendState=" + this.memeViewSendState + ", callbacks=" + this.callbacks + ", memeViewType=" + this.memeViewType + ", memeViewCallback=" + this.getViewCallback() + ", feedOrientation=" + this.feedOrientation + "}" + super.toString();
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MemeHolder holder) {
        OnModelVisibilityStateChangedListener<MyMemeModel, MemeHolder> listener;
        // The listener runs before the base class handles the new state.
        if (this.visibilityStateChangedListener != null) {
            listener = this.visibilityStateChangedListener;
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, holder);
    }
}
