/*
 * Builds the invite card row with chained setters that call onMutation before each write, and
 * shares MemeHolder and item_meme with the other meme rows. Unlike the ad row, it sets and
 * compares no ad view or orientation.
 */
package app.feed.meme;

import android.view.ViewParent;

import com.talvelor.app.domain.entity.FeedItem;
import com.talvelor.app.ui.feed.main.FeedEntryPoint;
import com.talvelor.app.ui.feed.meme_model.MemeHolder;
import com.talvelor.app.ui.view.BottomTab;

import fun.tickle.app.R;

import app.ui.menu.MemeFeedListener;

/**
 * Model for the invite card between memes, in the item_meme layout. Its setters return this for
 * chaining; setCaption sets the model id.
 */
public class InviteModel extends ImageMemeModel {
    @Override
    protected int getDefaultLayout() {
        return R.layout.item_meme;
    }

    @Override
    protected MemeHolder createNewHolder(ViewParent parent) {
        return new MemeHolder();
    }

    /**
     * Sets only the model id; the caption itself is not kept.
     */
    public InviteModel setCaption(CharSequence caption) {
        super.id(caption);
        return this;
    }

    public InviteModel meme(FeedItem meme) {
        this.onMutation();
        this.meme = meme;
        return this;
    }

    public InviteModel memeViewType(BottomTab viewType) {
        this.onMutation();
        this.memeViewType = viewType;
        return this;
    }

    public InviteModel viewCallback(MemeFeedListener listener) {
        this.onMutation();
        super.setViewCallback(listener);
        return this;
    }

    public InviteModel callbacks(FeedEntryPoint callbacks) {
        this.onMutation();
        this.callbacks = callbacks;
        return this;
    }

    /**
     * meme and memeViewType are compared by value; the callbacks only as null or non-null.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof InviteModel) || !super.equals(other)) {
            return false;
        }
        InviteModel that = (InviteModel) other;
        // Example: two models with the same meme and tab, one with callbacks and one without, are
        // unequal, but two with different non-null callbacks are equal.
        return java.util.Objects.equals(this.meme, that.meme)
                && (this.callbacks == null) == (that.callbacks == null)
                && (this.getViewCallback() == null) == (that.getViewCallback() == null)
                && this.memeViewType == that.memeViewType;
    }

    @Override
    public int hashCode() {
        // Hashes only meme and memeViewType on top of the base hash; the callbacks are left out
        // because equals checks them only for presence.
        int result = super.hashCode();
        result = 31 * result + (this.meme != null ? this.meme.hashCode() : 0);
        result = 31 * result + (this.memeViewType != null ? this.memeViewType.hashCode() : 0);
        return result;
    }
}
