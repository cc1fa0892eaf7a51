/*
 * Epoxy row model for the anonymous-user item, holding a click listener and text from its base
 * class plus optional bound, unbound and visibility listeners. Each setter calls onMutation, and
 * addTo records the model's state with addWithDebugValidation. The pre-bind and post-bind hooks
 * then compare the model against that record and fail with a message naming when it changed.
 * equals and hashCode treat listeners only as present or absent but compare text by value, and
 * that is what Epoxy's diffing uses to decide whether to rebind.
 */
package com.talvelor.app.ui.settings;

import android.view.View;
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
 * Epoxy model for the anonymous-user row, inflated from view_settings_anonym_user. Its setters
 * must run before the model is added to a controller.
 */
public class SettingsAnonymUserModel extends SettingsAnonymUserBaseModel implements GeneratedModel<SettingsAnonymUserHolder>, SettingsAnonymUserModelBuilder {

  /**
   * Optional callbacks, null unless set; each hook below calls its listener only when it is
   * non-null.
   */
  private OnModelBoundListener<SettingsAnonymUserModel, SettingsAnonymUserHolder> boundListener;
  private OnModelUnboundListener<SettingsAnonymUserModel, SettingsAnonymUserHolder> unboundListener;
  /**
   * Holds the state-change listener type; onVisibilityStateChanged is the hook that calls it.
   */
  private OnModelVisibilityStateChangedListener<SettingsAnonymUserModel, SettingsAnonymUserHolder> visibilityChangedListener;
  /**
   * Holds the plain visibility listener type, called from onVisibilityChanged.
   */
  private OnModelVisibilityChangedListener<SettingsAnonymUserModel, SettingsAnonymUserHolder> visibilityStateChangedListener;

  @Override
  public void onVisibilityChanged(float percentVisibleFromTop, float percentVisibleFromLeft, int heightPx, int widthPx, SettingsAnonymUserHolder holder) {
    // The listener runs before the base class handles the change.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityChanged(this, holder, percentVisibleFromTop, percentVisibleFromLeft, heightPx, widthPx);
    }
    super.onVisibilityChanged(percentVisibleFromTop, percentVisibleFromLeft, heightPx, widthPx, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SettingsAnonymUserHolder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(SettingsAnonymUserHolder object) {
    // The base class's unbind runs before the listener is told.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time; handlePreBind and handlePostBind check against this
    // record.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SettingsAnonymUserModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SettingsAnonymUserModel that = (SettingsAnonymUserModel) o;
    // Listeners count only as null or non-null, so replacing one click listener with another does
    // not make two models differ for the diff.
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
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    // Text compares by equals, and two null texts are equal.
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each step multiplies by 31 and adds 0 or 1 for a present field. With a base hash of 0, no
    // listeners and null text, the result stays 0; a click listener alone adds 1 and is then
    // multiplied once more, giving 31.
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityChangedListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityStateChangedListener != null ? 1 : 0);
    _result = 31 * _result + (getClickListener() != null ? 1 : 0);
    _result = 31 * _result + (getText() != null ? getText().hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // The text is printed under the label description.
    return "SettingsAnonymUserModel_{" +
        "clickListener=" + getClickListener() +
        ", description=" + getText() +
        "}" + super.toString();
  }

  @Override
  public SettingsAnonymUserModel clickListener(View.OnClickListener clickListener) {
    // onMutation runs before the write so Epoxy can reject a change to a model that has already
    // been added.
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  protected SettingsAnonymUserHolder createNewHolder(ViewParent parent) {
    return new SettingsAnonymUserHolder();
  }

  @Override
  public void handlePostBind(SettingsAnonymUserHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // The bound listener runs before this check, so a listener that changes the model during bind
    // makes the check fail.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder parent, SettingsAnonymUserHolder holder, int position) {
    // Catches changes made after addTo but before the view is bound.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.",
        position
    );
  }

  @Override
  public SettingsAnonymUserModel id(long id) {
    // The id overrides only narrow the return type, so chained calls keep this model's setters.
    super.id(id);
    return this;
  }

  @Override
  public SettingsAnonymUserModel id(CharSequence title) {
    super.id(title);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Layout Epoxy inflates for this row when no other layout is set on the model.
    return R.layout.view_settings_anonym_user;
  }
}
