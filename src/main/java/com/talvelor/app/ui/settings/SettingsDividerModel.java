/*
 * Describes one divider row for an Epoxy list: it supplies its layout and a new empty holder,
 * passes bind, unbind and visibility events to optional listeners, and checks around binding that
 * the model has not changed since addTo. Add it to a controller through addTo, because
 * handlePreBind and handlePostBind compare the model against its state from that point.
 */
package com.talvelor.app.ui.settings;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import fun.tickle.app.R;

/**
 * Divider row with no values of its own, laid out with view_settings_divider. Beyond super,
 * equality depends only on which listeners are set.
 */
public class SettingsDividerModel
	extends BaseSettingsDividerModel
	implements GeneratedModel<SettingsDividerHolder>, SettingsDividerModelBuilder {
	/**
	 * Each of the four listener slots is optional, and swapping one set listener for another still
	 * leaves two models equal.
	 */
	private OnModelBoundListener<SettingsDividerModel, SettingsDividerHolder> onModelBoundListener;
	private OnModelUnboundListener<SettingsDividerModel, SettingsDividerHolder> onModelUnboundListener;
	private OnModelVisibilityStateChangedListener<SettingsDividerModel, SettingsDividerHolder> onModelVisibilityStateChangedListener;
	private OnModelVisibilityChangedListener<SettingsDividerModel, SettingsDividerHolder> onModelVisibilityChangedListener;

	@Override
	public void addTo(EpoxyController controller) {
		// The model is added through super first and addWithDebugValidation follows it; the
		// validateStateHasNotChangedSinceAdded calls in handlePreBind and handlePostBind compare
		// against the model as it was added.
		super.addTo(controller);
		addWithDebugValidation(controller);
	}

	@Override
	public boolean equals(Object o) {
		// The same instance returns true before any field is read.
		if (o == this) {
			return true;
		}
		// instanceof is false for null, so equals(null) returns false here.
		if (!(o instanceof SettingsDividerModel)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		SettingsDividerModel that = (SettingsDividerModel) o;
		// Each check compares only null-ness: a model with a bound listener and one without
		// differ, but two models with different bound listeners match.
		if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
			return false;
		}
		if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
			return false;
		}
		if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
			return false;
		}
		if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Starts from super's hash and folds in one bit per listener slot, which matches equals,
		// since both look only at presence. Example: with hash h from super and only
		// onModelBoundListener set, the result is (h*31+1)*31*31*31 = h*923521 + 29791, with int
		// overflow wrapping.
		int result = super.hashCode();
		result = 31 * result + (onModelBoundListener != null ? 1 : 0);
		result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
		result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
		result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
		return result;
	}
	@Override
	public void handlePostBind(SettingsDividerHolder settingsDividerHolder, int i) {
		// The field is read once into a local, so the null check and the call use the same
		// listener.
		OnModelBoundListener<SettingsDividerModel, SettingsDividerHolder> listener = onModelBoundListener;
		if (listener != null) {
			// The listener runs first, then validateStateHasNotChangedSinceAdded, so changes the listener makes fall under the
			// "changed during the bind call" check.
			listener.onModelBound(this, settingsDividerHolder, i);
		}
		// This check runs whether or not a listener is set.
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
	}

	@Override
	protected SettingsDividerHolder createNewHolder(ViewParent parent) {
		// Every call returns a new, separate holder, and the parent is not needed to build it.
		return new SettingsDividerHolder();
	}

	@Override
	public void handlePreBind(EpoxyViewHolder viewHolder, SettingsDividerHolder object, int position) {
		// Compares the model against its state from addTo before binding; the message and position
		// identify this check if it fails.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public SettingsDividerModel id(long id) {
		// Returns this as SettingsDividerModel, so chained calls keep the concrete type; no
		// onMutation call is made.
		super.id(id);
		return this;
	}

	@Override
	public String toString() {
		// The model has no fields of its own, so the braces stay empty and super.toString()
		// supplies the rest after "SettingsDividerModel_{}".
		return "SettingsDividerModel_{" +
			"}" + super.toString();
	}

	@Override
	public SettingsDividerModel id(CharSequence key) {
		// Works like the long overload: it forwards the key to super and returns this for
		// chaining.
		super.id(key);
		return this;
	}

	@Override
	public void onVisibilityChanged(float v, float v1, int i, int i2, SettingsDividerHolder object) {
		// The listener runs before super.onVisibilityChanged and receives the model and holder
		// ahead of the four values, which keep their order.
		OnModelVisibilityChangedListener<SettingsDividerModel, SettingsDividerHolder> listener = onModelVisibilityChangedListener;
		if (listener != null) {
			listener.onVisibilityChanged(this, object, v, v1, i, i2);
		}
		super.onVisibilityChanged(v, v1, i, i2, object);
	}

	@Override
	public void onVisibilityStateChanged(int i, SettingsDividerHolder object) {
		// Uses the same read-once, listener-first order as onVisibilityChanged.
		OnModelVisibilityStateChangedListener<SettingsDividerModel, SettingsDividerHolder> listener = onModelVisibilityStateChangedListener;
		if (listener != null) {
			listener.onVisibilityStateChanged(this, object, i);
		}
		super.onVisibilityStateChanged(i, object);
	}

	@Override
	public void unbind(SettingsDividerHolder object) {
		// super runs before the listener here, the reverse of onVisibilityChanged and onVisibilityStateChanged.
		super.unbind(object);
		// The field is read once into a local after super.unbind has returned.
		OnModelUnboundListener<SettingsDividerModel, SettingsDividerHolder> listener = onModelUnboundListener;
		if (listener != null) {
			listener.onModelUnbound(this, object);
		}
	}

	@Override
	protected int getDefaultLayout() {
		// This layout is used when no other layout is given for the model.
		return R.layout.view_settings_divider;
	}
}
