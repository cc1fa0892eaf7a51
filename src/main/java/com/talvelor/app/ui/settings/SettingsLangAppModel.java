/*
 * Epoxy row model for one language choice, holding click listener, text, checked and visible state
 * from its base class. selected and title call onMutation and then set the checked flag and the
 * text. addTo records the state so that both bind hooks can fail if the model changed afterward.
 * equals and hashCode use the text, checked and visible by value, but listeners only by presence.
 * A language row whose selection flips therefore compares unequal and is rebound.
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
 * Epoxy model for one language row, inflated from view_settings_lang. Its setters must run before
 * the model is added to a controller.
 */
public class SettingsLangAppModel extends SettingsLangAppBaseModel implements GeneratedModel<SettingsLangAppHolder>, SettingsLangAppModelBuilder {

  /**
   * Optional callbacks, null unless set; every hook checks for null before calling.
   */
  private OnModelBoundListener<SettingsLangAppModel, SettingsLangAppHolder> boundListener;
  private OnModelUnboundListener<SettingsLangAppModel, SettingsLangAppHolder> unboundListener;
  /**
   * Typed as the state-change listener; onVisibilityStateChanged calls it.
   */
  private OnModelVisibilityStateChangedListener<SettingsLangAppModel, SettingsLangAppHolder> visibilityChangedListener;
  /**
   * Typed as the plain visibility listener; onVisibilityChanged calls it.
   */
  private OnModelVisibilityChangedListener<SettingsLangAppModel, SettingsLangAppHolder> visibilityStateChangedListener;

  @Override
  public void handlePostBind(SettingsLangAppHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // The bound listener runs first, so any change it makes to the model fails this check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder parent, SettingsLangAppHolder holder, int position) {
    // Fails if a setter ran between addTo and binding.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.",
        position
    );
  }

  @Override
  public SettingsLangAppModel id(long id) {
    // Returns this model type so chained setters stay available.
    super.id(id);
    return this;
  }

  @Override
  public SettingsLangAppModel id(CharSequence title) {
    super.id(title);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleFromTop, float percentVisibleFromLeft, int heightPx, int widthPx, SettingsLangAppHolder holder) {
    if (visibilityStateChangedListener != null) {
      // The listener is told before the base class handles the change.
      visibilityStateChangedListener.onVisibilityChanged(this, holder, percentVisibleFromTop, percentVisibleFromLeft, heightPx, widthPx);
    }
    super.onVisibilityChanged(percentVisibleFromTop, percentVisibleFromLeft, heightPx, widthPx, holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state that the pre-bind and post-bind checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SettingsLangAppHolder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SettingsLangAppModel selected(boolean selected) {
    // onMutation precedes the write so a change after adding is caught; selected maps to the
    // checked flag.
    onMutation();
    setChecked(selected);
    return this;
  }

  @Override
  public SettingsLangAppModel title(String title) {
    // title is stored as the base class's text.
    onMutation();
    setText(title);
    return this;
  }

  @Override
  public void unbind(SettingsLangAppHolder object) {
    // The base class's unbind runs before the listener is notified.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SettingsLangAppModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SettingsLangAppModel that = (SettingsLangAppModel) o;
    // Only whether each listener is set matters, so a new click listener instance alone leaves the
    // models equal.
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
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    // checked and visible take part, so toggling either makes the row differ to the diff.
    if (getChecked() != that.getChecked()) {
      return false;
    }
    if (getVisible() != that.getVisible()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds 0 or 1, or the text's hash, after a multiply by 31. With a base hash of 0,
    // no listeners and null text, checked true and visible false give 31*1+0 = 31; with visible
    // also true the result is 32.
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityChangedListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityStateChangedListener != null ? 1 : 0);
    _result = 31 * _result + (getClickListener() != null ? 1 : 0);
    _result = 31 * _result + (getText() != null ? getText().hashCode() : 0);
    _result = 31 * _result + (getChecked() ? 1 : 0);
    _result = 31 * _result + (getVisible() ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // getVisible is printed as showDivider and getText as title.
    return "SettingsLangAppModel_{" +
        "clickListener=" + getClickListener() +
        ", title=" + getText() +
        ", selected=" + getChecked() +
        ", showDivider=" + getVisible() +
        "}" + super.toString();
  }

  @Override
  public SettingsLangAppModel clickListener(View.OnClickListener clickListener) {
    // onMutation first, so a model already added cannot silently take a new listener.
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  protected SettingsLangAppHolder createNewHolder(ViewParent parent) {
    return new SettingsLangAppHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout Epoxy inflates for the row when none is set on the model.
    return R.layout.view_settings_lang;
  }
}
