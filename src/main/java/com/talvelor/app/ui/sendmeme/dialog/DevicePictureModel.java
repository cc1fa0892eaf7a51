/*
 * Epoxy model for one device picture in the picker, carrying the photo, its selected flag and a
 * selection callback. Each builder-style setter calls onMutation before changing state, and
 * handlePreBind and handlePostBind re-check that nothing changed after the model was added, so
 * Epoxy flags late mutations. Optional listeners are told about bind, unbind and visibility
 * changes. equals and hashCode compare the photo by value and the selected flag, but the listeners
 * and callback only by whether they are set, which is what Epoxy's diffing uses to decide rebinds.
 */
package com.talvelor.app.ui.sendmeme.dialog;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.upload.PhotoItem;

import fun.tickle.app.R;

public class DevicePictureModel extends PhotoItemModel
    implements GeneratedModel<PhotoItemHolder>, DevicePictureModelBuilder {
  /**
   * Optional; when set, it runs in handlePostBind before the post-bind validation.
   */
  private OnModelBoundListener<DevicePictureModel, PhotoItemHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<DevicePictureModel, PhotoItemHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<DevicePictureModel, PhotoItemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<DevicePictureModel, PhotoItemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  protected PhotoItemHolder createNewHolder(ViewParent parent) {
    // A new empty holder per created view; Epoxy fills it when the view is bound.
    return new PhotoItemHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_device_picture;
  }

  @Override
  public void handlePostBind(PhotoItemHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // Runs after the bound listener, so a listener that mutates this model makes the validation
    // fail for this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder boundViewHolders, PhotoItemHolder holder,
      int position) {
    // Catches setter calls made after addTo but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PhotoItemHolder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    // The listener hears about the visibility change before super.onVisibilityChanged handles it.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PhotoItemHolder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    // As in onVisibilityChanged, the listener is notified before super.
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Calls super.id and returns this typed as DevicePictureModel so chained calls keep the concrete
   * type; id(long) routes through it.
   */
  public DevicePictureModel S(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DevicePictureModel id(long id) {
    return S(id);
  }

  @Override
  public DevicePictureModel photoItem(PhotoItem photoItem) {
    // onMutation comes first so a change after the model is added is caught before the field
    // changes.
    onMutation();
    this.photoItem = photoItem;
    return this;
  }

  @Override
  public DevicePictureModel selected(boolean selected) {
    onMutation();
    // Stored through the base setter and read back with isSelected in equals, hashCode and
    // toString.
    super.setSelected(selected);
    return this;
  }

  @Override
  public DevicePictureModel callback(PhotoSelectListener callback) {
    onMutation();
    // Only its presence counts in equals and hashCode, so swapping one non-null callback for
    // another does not trigger a rebind.
    this.callback = callback;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model for the debug checks behind validateStateHasNotChangedSinceAdded, after
    // the base class has added it.
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(PhotoItemHolder holder) {
    // The unbound listener runs after the base unbind has released the holder's state.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DevicePictureModel)) return false;
    // Base state such as the id must match before the fields here are compared.
    if (!super.equals(o)) return false;
    DevicePictureModel that = (DevicePictureModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (photoItem != null ? !photoItem.equals(that.photoItem) : that.photoItem != null) return false;
    // Example: two models with equal photoItem, both selected and each holding a different
    // non-null callback are equal here.
    if ((callback == null) != (that.callback == null)) return false;
    return isSelected() == that.isSelected();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listener and callback fields add 1 or 0 for presence, matching equals, so the equal models
    // from that example also hash alike.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (photoItem != null ? photoItem.hashCode() : 0);
    result = 31 * result + (callback == null ? 0 : 1);
    result = 31 * result + (isSelected() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Includes the callback's own string, though equals looks only at whether it is set.
    return "DevicePictureModel_{" +
        "photoItem=" + photoItem +
        ", callback=" + callback +
        ", selected=" + isSelected() +
        "}" + super.toString();
  }
}
