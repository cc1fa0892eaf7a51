package com.talvelor.app.ui.profile;

import com.airbnb.epoxy.OnModelClickListener;
import com.talvelor.app.domain.entity.Meme;

/**
 * Builder methods of the public profile's memes feed model.
 */
public interface PublicMemesFeedModelBuilder {

  /**
   * Sets the meme shown by the model.
   */
  PublicMemesFeedModelBuilder meme(Meme meme);

  /**
   * Sets the click listener of the model's view; null clears it.
   */
  PublicMemesFeedModelBuilder clickListener(
          OnModelClickListener<PublicMemesFeedModel, MemeHolder2> listener);

  /**
   * Sets a fixed id for this model.
   */
  PublicMemesFeedModelBuilder withId(long id);

  PublicMemesFeedModelBuilder id(CharSequence key);
}
