/*
 * Fluent setters for a liked-meme row; LikedFeedModel implements each one and returns itself for
 * chaining.
 */
package app.memes;

import com.airbnb.epoxy.OnModelClickListener;
import com.talvelor.app.domain.entity.Meme;

public interface LikedFeedModelBuilder {
  LikedFeedModelBuilder id(long id);

  LikedFeedModelBuilder clickListener(OnModelClickListener<LikedFeedModel, ShimmerMemeHolder> clickListener);

  LikedFeedModelBuilder meme(Meme meme);
}
