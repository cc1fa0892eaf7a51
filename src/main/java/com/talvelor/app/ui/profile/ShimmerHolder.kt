/*
 * Epoxy holder that binds only the shimmer layout of a placeholder cell.
 */
package com.talvelor.app.ui.profile

import app.upload.BaseEpoxyHolder
import com.facebook.shimmer.ShimmerFrameLayout
import `fun`.tickle.app.R

class ShimmerHolder: BaseEpoxyHolder() {

    val shimmer: ShimmerFrameLayout by bindView(R.id.shimmer)
}
