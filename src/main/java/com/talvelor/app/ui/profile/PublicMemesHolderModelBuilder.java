package com.talvelor.app.ui.profile;

/**
 * Builder methods of the placeholder model shown while the public memes load.
 */
public interface PublicMemesHolderModelBuilder {

  /**
   * Sets the model's id from the given key.
   */
  PublicMemesHolderModelBuilder title(CharSequence title);

  /**
   * Turns the shimmer loading effect on or off.
   */
  PublicMemesHolderModelBuilder shimmerLoading(boolean shimmering);
}
