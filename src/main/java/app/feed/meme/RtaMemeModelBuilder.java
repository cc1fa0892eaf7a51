/*
 * RtaMemeModel implements these chained setters; setCaption sets the id from text instead of from
 * a number.
 */
package app.feed.meme;

import com.talvelor.app.domain.entity.FeedItem;
import com.talvelor.app.ui.feed.main.FeedEntryPoint;
import com.talvelor.app.ui.view.BottomTab;

import app.ui.menu.MemeFeedListener;

public interface RtaMemeModelBuilder {
    RtaMemeModelBuilder callbacks(FeedEntryPoint callbacks);

    RtaMemeModelBuilder meme(FeedItem meme);

    RtaMemeModelBuilder setCaption(CharSequence caption);

    RtaMemeModelBuilder viewCallback(MemeFeedListener listener);

    RtaMemeModelBuilder memeViewType(BottomTab viewType);
}
