/*
 * Chainable setters for the meme item model. MyMemeFeedModel implements them and narrows each
 * return type to itself.
 */
package app.memes.feed;

import com.airbnb.epoxy.OnModelClickListener;
import com.talvelor.app.domain.entity.MyMeme;
import com.talvelor.app.ui.view.MemeStatus;

public interface MemeModelBuilder {
    MemeModelBuilder id(long id);

    MemeModelBuilder clickListener(OnModelClickListener<MyMemeFeedModel, MemeFeedHolder> listener);

    MemeModelBuilder state(MemeStatus memeStatus);

    MemeModelBuilder meme(MyMeme myMeme);
}
