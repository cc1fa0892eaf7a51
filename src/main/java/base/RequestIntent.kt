package base

import com.talvelor.app.ui.requestdata.DataRequestType

/**
 * What the data request screen sends its view model: each field's latest text, the picked
 * request type, and the request button's tap.
 */
sealed class RequestIntent {
    data class FullNameChanged(val value: String?) : RequestIntent()

    data class EmailChanged(val value: String?) : RequestIntent()

    data class DetailsChanged(val value: String?) : RequestIntent()

    data class TypeSelected(val type: DataRequestType) : RequestIntent()

    object RequestClicked : RequestIntent()
}
