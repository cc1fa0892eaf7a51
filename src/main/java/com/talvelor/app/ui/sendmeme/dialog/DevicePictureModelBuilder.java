/*
 * Chainable setters for a device picture model; each returns the builder so id, selection,
 * callback and photo fit in one expression.
 */
package com.talvelor.app.ui.sendmeme.dialog;

import app.upload.PhotoItem;

public interface DevicePictureModelBuilder {

  DevicePictureModelBuilder id(long id);

  DevicePictureModelBuilder selected(boolean selected);

  DevicePictureModelBuilder callback(PhotoSelectListener callback);

  DevicePictureModelBuilder photoItem(PhotoItem photoItem);
}
