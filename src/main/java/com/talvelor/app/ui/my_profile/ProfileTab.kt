/*
 * Profile tabs, each holding the string resource for its toolbar title.
 */
package com.talvelor.app.ui.my_profile

import `fun`.tickle.app.R

enum class ProfileTab(
    val toolbarResString: Int
) {
    MY_MEMES(R.string.profile_tab_name_my_memes),
    LIKED(R.string.profile_tab_name_liked),
}
