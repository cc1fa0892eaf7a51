package com.talvelor.app.ui.settings;

import android.view.View;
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
 * Row model with a title, an icon and a click listener, laid out with
 * view_settings_main_singleline. Two instances are equal only when these values match and each
 * listener is set on both or on neither.
 */
public class SettingsMainSingleLineModel
	extends BaseSettingsMainSingleLineModel
	implements GeneratedModel<SettingsMainSingleLineHolder>, SettingsItemModelBuilder {
	private OnModelBoundListener<SettingsMainSingleLineModel, SettingsMainSingleLineHolder> onModelBoundListener;
	private OnModelUnboundListener<SettingsMainSingleLineModel, SettingsMainSingleLineHolder> onModelUnboundListener;
	private OnModelVisibilityStateChangedListener<SettingsMainSingleLineModel, SettingsMainSingleLineHolder> onModelVisibilityStateChangedListener;
	private OnModelVisibilityChangedListener<SettingsMainSingleLineModel, SettingsMainSingleLineHolder> onModelVisibilityChangedListener;

	@Override
	public void handlePreBind(EpoxyViewHolder viewHolder, SettingsMainSingleLineHolder object, int position) {
		// Passes validateStateHasNotChangedSinceAdded its own fixed message with the position, so this check can be told apart from
		// the one in handlePostBind.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public SettingsMainSingleLineModel descriptionRes(int icon) {
		// onMutation() runs before the field changes in every value setter here; the id setters do
		// not call it.
		onMutation();
		super.setDrawableRes(icon);
		return this;
	}

	@Override
	public SettingsMainSingleLineModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public SettingsMainSingleLineModel id(CharSequence key) {
		super.id(key);
		return this;
	}

	@Override
	public void onVisibilityChanged(float v, float v1, int i, int i1, SettingsMainSingleLineHolder object) {
		// The field is read once into a local, so the null check and the call see the same
		// listener. The listener runs before super.onVisibilityChanged.
		OnModelVisibilityChangedListener<SettingsMainSingleLineModel, SettingsMainSingleLineHolder> listener = onModelVisibilityChangedListener;
		if (listener != null) {
			listener.onVisibilityChanged(this, object, v, v1, i, i1);
		}
		super.onVisibilityChanged(v, v1, i, i1, object);
	}

	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
	}

	@Override
	public void onVisibilityStateChanged(int i, SettingsMainSingleLineHolder object) {
		OnModelVisibilityStateChangedListener<SettingsMainSingleLineModel, SettingsMainSingleLineHolder> listener = onModelVisibilityStateChangedListener;
		if (listener != null) {
			listener.onVisibilityStateChanged(this, object, i);
		}
		super.onVisibilityStateChanged(i, object);
	}

	@Override
	public SettingsMainSingleLineModel description(String title) {
		onMutation();
		super.setText(title);
		return this;
	}

	@Override
	public void unbind(SettingsMainSingleLineHolder object) {
		super.unbind(object);
		// Unlike onVisibilityChanged and onVisibilityStateChanged, super runs first here and the listener after.
		OnModelUnboundListener<SettingsMainSingleLineModel, SettingsMainSingleLineHolder> listener = onModelUnboundListener;
		if (listener != null) {
			listener.onModelUnbound(this, object);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof SettingsMainSingleLineModel)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		SettingsMainSingleLineModel that = (SettingsMainSingleLineModel) o;
		// Listeners count only as present or absent. Replacing one non-null listener with another
		// leaves two models equal, so that swap alone does not make the model differ.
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
		if ((getClickListener() == null) != (that.getClickListener() == null)) {
			return false;
		}
		if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
			return false;
		}
		// icon is an int, so it is compared with != rather than equals.
		if (getDrawableRes() != that.getDrawableRes()) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Must cover the same fields as equals, treating listeners by presence only; otherwise
		// equal models could hash differently. With super hash 0, no listeners, no title and icon
		// 5, every step gives 0 until the last, so the result is 5. Overflow wraps silently.
		int result = super.hashCode();
		result = 31 * result + (onModelBoundListener != null ? 1 : 0);
		result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
		result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
		result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
		result = 31 * result + (getClickListener() != null ? 1 : 0);
		result = 31 * result + (getText() != null ? getText().hashCode() : 0);
		result = 31 * result + getDrawableRes();
		return result;
	}

	@Override
	public String toString() {
		return "SettingsMainSingleLineModel_{" +
			"clickListener=" + getClickListener() +
			", title=" + getText() +
			", icon=" + getDrawableRes() +
			"}" + super.toString();
	}

	@Override
	public SettingsMainSingleLineModel clickListener(View.OnClickListener clickListener) {
		onMutation();
		super.setClickListener(clickListener);
		return this;
	}

	@Override
	protected SettingsMainSingleLineHolder createNewHolder(ViewParent parent) {
		// The parent is not used; every call returns a new holder.
		return new SettingsMainSingleLineHolder();
	}
	@Override
	public void handlePostBind(SettingsMainSingleLineHolder settingsMainSingleLineHolder, int i) {
		OnModelBoundListener<SettingsMainSingleLineModel, SettingsMainSingleLineHolder> listener = onModelBoundListener;
		if (listener != null) {
			// The listener runs before validateStateHasNotChangedSinceAdded, so anything it changes falls under the "changed during
			// the bind call" check.
			listener.onModelBound(this, settingsMainSingleLineHolder, i);
		}
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
	}
	@Override
	protected int getDefaultLayout() {
		return R.layout.view_settings_main_singleline;
	}
}
