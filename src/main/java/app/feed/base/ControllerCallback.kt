package app.feed.base

import com.talvelor.app.ui.Orientation

/**
 * The feed controllers' side of BaseFeedFragment: the fragment sets the orientation when the
 * preference changes, and the controller rebuilds its models for it.
 */
interface ControllerCallback {
    var feedOrientation: Orientation
}
