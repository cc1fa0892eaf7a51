package com.talvelor.app.ui.profile

import com.airbnb.epoxy.t_2

abstract class ShimmerModel: t_2<ShimmerHolder>() {

    var shimmering: Boolean = false

    override fun H(holder: ShimmerHolder) {
        super.H(holder)
        // Both branches set the shimmer explicitly, so a reused holder carries no earlier state.
        if (shimmering) {
            holder.shimmer.showShimmer(true)
        } else {
            holder.shimmer.a()
        }
    }
}
