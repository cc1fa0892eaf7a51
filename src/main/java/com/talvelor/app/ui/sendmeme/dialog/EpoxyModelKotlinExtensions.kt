package com.talvelor.app.ui.sendmeme.dialog

import com.airbnb.epoxy.EpoxyController

/**
 * Builds a DevicePictureModel with [modelInitializer] and adds it to this controller (the Kotlin
 * form Epoxy offers for each generated model).
 */
inline fun EpoxyController.devicePicture(modelInitializer: DevicePictureModelBuilder.() -> Unit) {
    add(DevicePictureModel().apply { modelInitializer() })
}
