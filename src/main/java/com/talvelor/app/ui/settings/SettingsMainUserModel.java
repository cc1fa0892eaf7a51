/*
 * Describes a user row for an Epoxy list, holding a title, description, icon resource, icon URL
 * and click listener that are set through chained setters, each calling onMutation first. It
 * returns its layout and a new holder, passes bind, unbind and visibility events to optional
 * listeners, and checks around binding that the model is unchanged since addTo. equals and
 * hashCode agree with each other: values are compared by content, and the click listener and the
 * four listener slots only by whether they are set.
 */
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
 * User row with title, description, icon id, icon URL and click listener, laid out with
 * view_settings_main_user. Both icon and iconUrl take part in equality, so changing either one
 * makes the model differ.
 */
public class SettingsMainUserModel
	extends BaseSettingsMainUserModel
	implements GeneratedModel<SettingsMainUserHolder>, SettingsMainUserModelBuilder {
	/**
	 * These are optional event listeners, and only their presence counts toward equality and the
	 * hash.
	 */
	private OnModelBoundListener<SettingsMainUserModel, SettingsMainUserHolder> onModelBoundListener;
	private OnModelUnboundListener<SettingsMainUserModel, SettingsMainUserHolder> onModelUnboundListener;
	private OnModelVisibilityStateChangedListener<SettingsMainUserModel, SettingsMainUserHolder> onModelVisibilityStateChangedListener;
	private OnModelVisibilityChangedListener<SettingsMainUserModel, SettingsMainUserHolder> onModelVisibilityChangedListener;

	@Override
	public SettingsMainUserModel clickListener(View.OnClickListener clickListener) {
		// onMutation() comes before the field changes in every value setter; the id setters skip it.
		onMutation();
		// Only whether clickListener is null affects equals, so replacing one listener with
		// another does not make the model differ.
		super.setClickListener(clickListener);
		return this;
	}

	@Override
	protected SettingsMainUserHolder createNewHolder(ViewParent parent) {
		// The parent is not used; each call builds a new holder.
		return new SettingsMainUserHolder();
	}

	@Override
	public SettingsMainUserModel description(String description) {
		onMutation();
		// description may be null, and equals and hashCode treat null as a value of its own
		// instead of throwing.
		super.setDescription(description);
		return this;
	}
	@Override
	public void handlePostBind(SettingsMainUserHolder settingsMainUserHolder, int i) {
		// The field is read once into a local, so the null check and the call use the same
		// listener.
		OnModelBoundListener<SettingsMainUserModel, SettingsMainUserHolder> listener = onModelBoundListener;
		if (listener != null) {
			// The listener runs before validateStateHasNotChangedSinceAdded, so changes it makes fall under the "changed during the
			// bind call" check.
			listener.onModelBound(this, settingsMainUserHolder, i);
		}
		// This check runs unconditionally, after any listener.
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
	}
	@Override
	public void addTo(EpoxyController controller) {
		// super.addTo runs first, then addWithDebugValidation; the two
		// validateStateHasNotChangedSinceAdded checks later compare against the model as added
		// here.
		super.addTo(controller);
		addWithDebugValidation(controller);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder viewHolder, SettingsMainUserHolder object, int position) {
		// Passes validateStateHasNotChangedSinceAdded its own fixed message with the position, separate from the check in handlePostBind.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public SettingsMainUserModel icon(int icon) {
		// icon is an int resource id that equals compares with == and hashCode adds directly; it
		// is stored apart from iconUrl, and setting one does not clear the other.
		onMutation();
		super.setIconRes(icon);
		return this;
	}

	@Override
	public SettingsMainUserModel iconUrl(String iconUrl) {
		// iconUrl is compared with String.equals, so two different String objects with the same
		// text are equal.
		onMutation();
		super.setIconUrl(iconUrl);
		return this;
	}

	@Override
	public SettingsMainUserModel id(long id) {
		// Returns this typed as SettingsMainUserModel, so a chain keeps the concrete type.
		super.id(id);
		return this;
	}

	@Override
	public SettingsMainUserModel id(CharSequence key) {
		// The key-based overload does the same forwarding and returns this like id(long).
		super.id(key);
		return this;
	}

	@Override
	public void onVisibilityChanged(float v, float v1, int i, int i2, SettingsMainUserHolder object) {
		// The listener runs before super.onVisibilityChanged and gets the model and holder ahead
		// of the four values.
		OnModelVisibilityChangedListener<SettingsMainUserModel, SettingsMainUserHolder> listener = onModelVisibilityChangedListener;
		if (listener != null) {
			listener.onVisibilityChanged(this, object, v, v1, i, i2);
		}
		super.onVisibilityChanged(v, v1, i, i2, object);
	}

	@Override
	public void onVisibilityStateChanged(int i, SettingsMainUserHolder object) {
		// Uses the same read-once, listener-first order as onVisibilityChanged.
		OnModelVisibilityStateChangedListener<SettingsMainUserModel, SettingsMainUserHolder> listener = onModelVisibilityStateChangedListener;
		if (listener != null) {
			listener.onVisibilityStateChanged(this, object, i);
		}
		super.onVisibilityStateChanged(i, object);
	}

	@Override
	public SettingsMainUserModel title(String title) {
		onMutation();
		super.setTitle(title);
		return this;
	}

	@Override
	public void unbind(SettingsMainUserHolder object) {
		// super runs first and the listener after, the reverse of onVisibilityChanged and onVisibilityStateChanged.
		super.unbind(object);
		// The field is read once into a local after super.unbind has returned.
		OnModelUnboundListener<SettingsMainUserModel, SettingsMainUserHolder> listener = onModelUnboundListener;
		if (listener != null) {
			listener.onModelUnbound(this, object);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// instanceof rejects null and other model types before super.equals and the cast below.
		if (!(o instanceof SettingsMainUserModel)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		SettingsMainUserModel that = (SettingsMainUserModel) o;
		// The four listener slots, and the click listener after them, are compared by null-ness
		// only.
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
		// The value fields follow: icon is compared by ==, then iconUrl, title and description are
		// compared null-safely, so two nulls match and null against text differs.
		if (getIconRes() != that.getIconRes()) {
			return false;
		}
		if (getIconUrl() != null ? !getIconUrl().equals(that.getIconUrl()) : that.getIconUrl() != null) {
			return false;
		}
		if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
			return false;
		}
		if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Folds in the fields in the same order as equals, with one 31 multiplication per field,
		// so equal models hash alike. Example: with super hash 0, no listeners, icon 5 and all
		// strings null, the five presence bits add 0, icon gives 5, and the three null strings
		// multiply it to 5 * 29791 = 148955.
		int result = super.hashCode();
		result = 31 * result + (onModelBoundListener != null ? 1 : 0);
		result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
		result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
		result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
		result = 31 * result + (getClickListener() != null ? 1 : 0);
		result = 31 * result + getIconRes();
		result = 31 * result + (getIconUrl() != null ? getIconUrl().hashCode() : 0);
		result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
		result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// Prints the click listener's own toString, then icon, iconUrl, title and description, and
		// appends super.toString().
		return "SettingsMainUserModel_{" +
			"clickListener=" + getClickListener() +
			", icon=" + getIconRes() +
			", iconUrl=" + getIconUrl() +
			", title=" + getTitle() +
			", description=" + getDescription() +
			"}" + super.toString();
	}

	@Override
	protected int getDefaultLayout() {
		// This is the default layout for the user row.
		return R.layout.view_settings_main_user;
	}
}
