/*
 * Epoxy model for a settings section header whose only data is a string resource id for its title.
 * titleRes calls onMutation and stores that id. addTo records the state, and both bind hooks fail
 * if the model changed after being added. equals and hashCode use the resource id by value and
 * listeners only by presence, so headers with the same id and the same set of listeners count as
 * equal.
 */
package com.talvelor.app.ui.settings;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import fun.tickle.app.R;

/**
 * Epoxy model for a settings section header, inflated from view_settings_section. Its setters must
 * run before the model is added to a controller.
 */
public class SettingsSectionModel extends SettingsSectionBaseModel implements GeneratedModel<SettingsSectionHolder>, SettingsSectionModelBuilder {

  /**
   * Optional callbacks, null unless set; each hook calls its listener only when it is present.
   */
  private OnModelBoundListener<SettingsSectionModel, SettingsSectionHolder> boundListener;
  private OnModelUnboundListener<SettingsSectionModel, SettingsSectionHolder> unboundListener;
  /**
   * Typed as the state-change listener and used by onVisibilityStateChanged.
   */
  private OnModelVisibilityStateChangedListener<SettingsSectionModel, SettingsSectionHolder> visibilityChangedListener;
  /**
   * Typed as the plain visibility listener and used by onVisibilityChanged.
   */
  private OnModelVisibilityChangedListener<SettingsSectionModel, SettingsSectionHolder> visibilityStateChangedListener;

  @Override
  public SettingsSectionModel titleRes(int stringRes) {
    // onMutation runs before the id is stored so a change after adding is caught.
    onMutation();
    setTextRes(stringRes);
    return this;
  }

  @Override
  public void unbind(SettingsSectionHolder object) {
    // The base class's unbind finishes before the listener is told.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records state for the later bind-time comparisons.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SettingsSectionModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SettingsSectionModel that = (SettingsSectionModel) o;
    // Listeners are compared only by whether they are set.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if (getTextRes() != that.getTextRes()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With a base hash of 0 and no listeners, the result is the resource id itself. With only
    // boundListener set, the 1 is multiplied by 31 four times, giving 923521 plus the id.
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityChangedListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityStateChangedListener != null ? 1 : 0);
    _result = 31 * _result + getTextRes();
    return _result;
  }

  @Override
  protected SettingsSectionHolder createNewHolder(ViewParent parent) {
    return new SettingsSectionHolder();
  }

  @Override
  public String toString() {
    // The resource id is printed under the label title.
    return "SettingsSectionModel_{" +
        "title=" + getTextRes() +
        "}" + super.toString();
  }

  @Override
  public void handlePostBind(SettingsSectionHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the bound listener, so a listener that changes the model fails here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleFromTop, float percentVisibleFromLeft, int heightPx, int widthPx, SettingsSectionHolder holder) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityChanged(this, holder, percentVisibleFromTop, percentVisibleFromLeft, heightPx, widthPx);
    }
    super.onVisibilityChanged(percentVisibleFromTop, percentVisibleFromLeft, heightPx, widthPx, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SettingsSectionHolder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder parent, SettingsSectionHolder holder, int position) {
    // Fails if titleRes was called between addTo and binding.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.",
        position
    );
  }

  @Override
  public SettingsSectionModel id(long id) {
    // Narrows the return type for chaining.
    super.id(id);
    return this;
  }

  @Override
  public SettingsSectionModel id(CharSequence title) {
    super.id(title);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Layout Epoxy inflates for the header when none is set on the model.
    return R.layout.view_settings_section;
  }
}
