/*
 * Epoxy model for a placeholder cell whose shimmer runs or stops on each bind according to
 * shimmering.
 */
package com.talvelor.app.ui.profile

import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ShimmerModel: EpoxyModelWithHolder<ShimmerHolder>() {

    var shimmering: Boolean = false

    override fun bind(holder: ShimmerHolder) {
        super.bind(holder)
        // Both branches act on every bind, so a reused holder never keeps the previous cell's
        // shimmer state.
        if (shimmering) {
            holder.shimmer.showShimmer(true)
        } else {
            holder.shimmer.hideShimmer()
        }
    }
}
