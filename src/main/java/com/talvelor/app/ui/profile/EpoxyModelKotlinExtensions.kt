package com.talvelor.app.ui.profile

import com.airbnb.epoxy.ModelCollector

/**
 * The public profile grid's DSL, as Epoxy's processor would write it: each call creates the model,
 * lets the block set it up and adds it to the collector.
 */
inline fun ModelCollector.publicMemesFeedModel(modelInitializer: PublicMemesFeedModelBuilder.() -> Unit) {
    add(PublicMemesFeedModel().apply { modelInitializer() })
}

inline fun ModelCollector.publicMemesHolderModel(modelInitializer: PublicMemesHolderModelBuilder.() -> Unit) {
    add(PublicMemesHolderModel().apply { modelInitializer() })
}
