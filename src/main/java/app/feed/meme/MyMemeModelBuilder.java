/*
 * MyMemeModel implements each method by storing one value and returning itself, so a controller
 * can set up a model in one chained expression.
 */
package app.feed.meme;

import com.talvelor.app.domain.entity.MyMeme;
import com.talvelor.app.ui.Orientation;
import com.talvelor.app.ui.feed.main.FeedEntryPoint;
import com.talvelor.app.ui.view.BottomTab;
import com.talvelor.app.ui.view.MemeStatus;

import app.ui.menu.MemeFeedListener;

/**
 * idWithBuilder is the numeric id setter on this contract.
 */
public interface MyMemeModelBuilder {
    MyMemeModelBuilder myMeme(MyMeme myMeme);

    MyMemeModelBuilder memeViewSendState(MemeStatus sendState);

    MyMemeModelBuilder viewCallback(MemeFeedListener listener);

    MyMemeModelBuilder idWithBuilder(long id);

    MyMemeModelBuilder callbacks(FeedEntryPoint callbacks);

    MyMemeModelBuilder memeViewType(BottomTab viewType);

    MyMemeModelBuilder feedOrientation(Orientation orientation);

}
