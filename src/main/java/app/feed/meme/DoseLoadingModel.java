package app.feed.meme;

import android.view.ViewParent;

import com.talvelor.app.ui.Orientation;
import com.talvelor.app.ui.feed.LoadState;
import com.talvelor.app.ui.feed.main.FeedEntryPoint;
import com.talvelor.app.ui.feed.meme_model.MemeHolder;
import com.talvelor.app.ui.view.BottomTab;

import fun.tickle.app.R;

import app.ui.menu.MemeFeedListener;

/**
 * Model for the row after the memes that shows the next dose loading, failing or the feed's end,
 * in the item_meme layout. Its setters return this for chaining; setCaption sets the model id.
 */
public class DoseLoadingModel extends LoadingMemeModel {
    @Override
    protected int getDefaultLayout() {
        return R.layout.item_meme;
    }

    @Override
    protected MemeHolder createNewHolder(ViewParent parent) {
        return new MemeHolder();
    }

    public DoseLoadingModel setCaption(CharSequence caption) {
        super.id(caption);
        return this;
    }

    public DoseLoadingModel setLoadState(LoadState loadState) {
        this.onMutation();
        this.loadingState = loadState;
        return this;
    }

    public DoseLoadingModel viewCallback(MemeFeedListener listener) {
        this.onMutation();
        super.setViewCallback(listener);
        return this;
    }

    public DoseLoadingModel memeViewType(BottomTab viewType) {
        this.onMutation();
        this.memeViewType = viewType;
        return this;
    }

    public DoseLoadingModel callbacks(FeedEntryPoint callbacks) {
        this.onMutation();
        this.callbacks = callbacks;
        return this;
    }

    public DoseLoadingModel feedOrientation(Orientation orientation) {
        this.onMutation();
        this.feedOrientation = orientation;
        return this;
    }

    /**
     * The load state is compared by value, so a change of state rebinds the row; the callbacks only
     * as null or non-null.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DoseLoadingModel) || !super.equals(other)) {
            return false;
        }
        DoseLoadingModel that = (DoseLoadingModel) other;
        return this.loadingState == that.loadingState
                && (this.callbacks == null) == (that.callbacks == null)
                && (this.getViewCallback() == null) == (that.getViewCallback() == null)
                && this.memeViewType == that.memeViewType
                && this.feedOrientation == that.feedOrientation;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.loadingState != null ? this.loadingState.hashCode() : 0);
        result = 31 * result + (this.memeViewType != null ? this.memeViewType.hashCode() : 0);
        result = 31 * result + (this.feedOrientation != null ? this.feedOrientation.hashCode() : 0);
        return result;
    }
}
