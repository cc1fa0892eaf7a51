package app.feed.meme;

import com.talvelor.app.domain.entity.FeedItem;
import com.talvelor.app.ui.Orientation;
import com.talvelor.app.ui.feed.main.FeedEntryPoint;
import com.talvelor.app.ui.view.BottomTab;
import com.talvelor.app.ui.view.MemeStatus;

import app.ui.menu.MemeFeedListener;

/**
 * Chainable setters for MemeModel. Each one returns the builder so calls can be strung together.
 */
public interface MemeModelBuilder {
    MemeModelBuilder idWithBuilder(long id);

    MemeModelBuilder meme(FeedItem meme);

    MemeModelBuilder memeViewType(BottomTab viewType);

    MemeModelBuilder callbacks(FeedEntryPoint callbacks);

    MemeModelBuilder viewCallback(MemeFeedListener listener);

    MemeModelBuilder feedOrientation(Orientation orientation);

    MemeModelBuilder memeViewSendState(MemeStatus sendState);
}
