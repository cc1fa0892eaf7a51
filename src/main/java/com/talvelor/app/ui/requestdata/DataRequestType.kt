/*
 * Kinds of personal data request a user can file, each paired with a string resource used as its
 * title. defaultType returns ACCESS.
 */
package com.talvelor.app.ui.requestdata

import androidx.annotation.StringRes
import `fun`.tickle.app.R

enum class DataRequestType(@StringRes val title: Int) {
    ACCESS(R.string.request_my_data_type_right_of_access),
    FORGOTTEN(R.string.request_my_data_type_right_to_be_forgotten),
    RECTIFICATION(R.string.request_my_data_type_right_to_rectification),
    AUTOMATED(R.string.request_my_data_type_automated_decision_making);

    companion object {
        fun defaultType() = ACCESS
    }
}
