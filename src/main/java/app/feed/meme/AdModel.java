/*
 * Builds the ad card row through chained setters that call onMutation before each write, and
 * reuses MemeHolder and item_meme with the meme rows. equals and hashCode decide when two ad rows
 * count as the same.
 */
package app.feed.meme;

import android.view.ViewParent;
import android.widget.FrameLayout;

import com.talvelor.app.domain.entity.FeedItem;
import com.talvelor.app.ui.Orientation;
import com.talvelor.app.ui.feed.main.FeedEntryPoint;
import com.talvelor.app.ui.feed.meme_model.MemeHolder;
import com.talvelor.app.ui.view.BottomTab;

import fun.tickle.app.R;

import app.ui.menu.MemeFeedListener;
import kotlin.Lazy;

/**
 * Model for an ad card between memes, in the item_meme layout. Its setters return this for
 * chaining; setCaption sets the model id.
 */
public class AdModel extends AdMemeModel {
    @Override
    protected int getDefaultLayout() {
        return R.layout.item_meme;
    }

    @Override
    protected MemeHolder createNewHolder(ViewParent parent) {
        return new MemeHolder();
    }

    /**
     * The caption only becomes the model id; it is not stored as a field here.
     */
    public AdModel setCaption(CharSequence caption) {
        super.id(caption);
        return this;
    }

    public AdModel meme(FeedItem meme) {
        this.onMutation();
        this.meme = meme;
        return this;
    }

    public AdModel mrecView(Lazy<FrameLayout> mrecView) {
        this.onMutation();
        this.mrecView = mrecView;
        return this;
    }

    public AdModel memeViewType(BottomTab viewType) {
        this.onMutation();
        this.memeViewType = viewType;
        return this;
    }

    public AdModel viewCallback(MemeFeedListener listener) {
        this.onMutation();
        // The base class keeps the listener through setViewCallback, so equals reads it back with
        // getViewCallback.
        super.setViewCallback(listener);
        return this;
    }

    public AdModel callbacks(FeedEntryPoint callbacks) {
        this.onMutation();
        this.callbacks = callbacks;
        return this;
    }

    public AdModel feedOrientation(Orientation orientation) {
        this.onMutation();
        this.feedOrientation = orientation;
        return this;
    }

    /**
     * The ad view and the callbacks are compared only as null or non-null; meme, memeViewType and
     * feedOrientation by value.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AdModel) || !super.equals(other)) {
            return false;
        }
        AdModel that = (AdModel) other;
        // Example: two models with the same meme, tab and orientation but different non-null
        // mrecView values are equal, while a pair in which one mrecView is null is not.
        return java.util.Objects.equals(this.meme, that.meme)
                && (this.mrecView == null) == (that.mrecView == null)
                && (this.callbacks == null) == (that.callbacks == null)
                && (this.getViewCallback() == null) == (that.getViewCallback() == null)
                && this.memeViewType == that.memeViewType
                && this.feedOrientation == that.feedOrientation;
    }

    @Override
    public int hashCode() {
        // Leaves out mrecView and both callbacks, which equals compares only by nullness, so equal
        // models get equal hashes here; a null field adds 0.
        int result = super.hashCode();
        result = 31 * result + (this.meme != null ? this.meme.hashCode() : 0);
        result = 31 * result + (this.memeViewType != null ? this.memeViewType.hashCode() : 0);
        result = 31 * result + (this.feedOrientation != null ? this.feedOrientation.hashCode() : 0);
        return result;
    }
}
