package com.talvelor.app.ui.settings;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.n_2;
import com.airbnb.epoxy.o0_2;
import com.airbnb.epoxy.s0_2;
import com.airbnb.epoxy.t0_2;
import com.airbnb.epoxy.u0_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x_2;

import fun.tickle.app.R;

/**
 * User row with title, description, icon id, icon URL and click listener, laid out with
 * item_settings_main_user. Both icon and iconUrl take part in equality, so changing either one
 * makes the model differ.
 */
public class SettingsMainUserModel
	extends BaseSettingsMainUserModel
	implements x_2<SettingsMainUserHolder>, SettingsMainUserModelBuilder {
	private o0_2<SettingsMainUserModel, SettingsMainUserHolder> onModelBoundListener;
	private s0_2<SettingsMainUserModel, SettingsMainUserHolder> onModelUnboundListener;
	private u0_2<SettingsMainUserModel, SettingsMainUserHolder> onModelVisibilityStateChangedListener;
	private t0_2<SettingsMainUserModel, SettingsMainUserHolder> onModelVisibilityChangedListener;

	@Override
	public SettingsMainUserModel clickListener(View.OnClickListener clickListener) {
		// X() comes before the field changes in every value setter; S and id skip it.
		X();
		super.setClickListener(clickListener);
		return this;
	}

	@Override
	protected SettingsMainUserHolder j0(ViewParent parent) {
		return new SettingsMainUserHolder();
	}

	@Override
	public SettingsMainUserModel description(String description) {
		X();
		super.setDescription(description);
		return this;
	}
	@Override
	public void p(SettingsMainUserHolder settingsMainUserHolder, int i) {
		o0_2<SettingsMainUserModel, SettingsMainUserHolder> listener = onModelBoundListener;
		if (listener != null) {
			// The listener runs before f0, so changes it makes fall under the "changed during the
			// bind call" check.
			listener.a(this, settingsMainUserHolder, i);
		}
		f0("The model was changed during the bind call.", i);
	}
	@Override
	public void F(n_2 controller) {
		super.F(controller);
		G(controller);
	}

	@Override
	public void A(u_2 viewHolder, SettingsMainUserHolder object, int position) {
		// Passes f0 its own fixed message with the position, separate from the check in p.
		f0("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public SettingsMainUserModel icon(int icon) {
		X();
		super.setIcon(icon);
		return this;
	}

	@Override
	public SettingsMainUserModel iconUrl(String iconUrl) {
		X();
		super.setIconUrl(iconUrl);
		return this;
	}

	@Override
	public SettingsMainUserModel S(long id) {
		super.S(id);
		return this;
	}

	@Override
	public SettingsMainUserModel id(CharSequence key) {
		super.T(key);
		return this;
	}

	@Override
	public void a0(float v, float v1, int i, int i2, SettingsMainUserHolder object) {
		// A local copy keeps the null check and the call on the same listener; the listener runs
		// before super.
		t0_2<SettingsMainUserModel, SettingsMainUserHolder> listener = onModelVisibilityChangedListener;
		if (listener != null) {
			listener.a(this, object, v, v1, i, i2);
		}
		super.a0(v, v1, i, i2, object);
	}

	@Override
	public void b0(int i, SettingsMainUserHolder object) {
		u0_2<SettingsMainUserModel, SettingsMainUserHolder> listener = onModelVisibilityStateChangedListener;
		if (listener != null) {
			listener.a(this, object, i);
		}
		super.b0(i, object);
	}

	@Override
	public SettingsMainUserModel title(String title) {
		X();
		super.setTitle(title);
		return this;
	}

	@Override
	public void e0(SettingsMainUserHolder object) {
		// super runs first and the listener after, the reverse of a0 and b0.
		super.e0(object);
		s0_2<SettingsMainUserModel, SettingsMainUserHolder> listener = onModelUnboundListener;
		if (listener != null) {
			listener.a(this, object);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof SettingsMainUserModel)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		SettingsMainUserModel that = (SettingsMainUserModel) o;
		// Listeners are compared by presence only; two different non-null listeners count as
		// equal.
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
		if (getIcon() != that.getIcon()) {
			return false;
		}
		// Null-safe comparison: two null URLs are equal, but null against non-null is not. Title
		// and description follow the same rule.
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
		// Uses the same fields in the same order as equals. With super hash 0 and only icon 7 set,
		// the result is 7 after the icon step, then three more steps multiply by 31 each: 7 ×
		// 29791 = 208537.
		int result = super.hashCode();
		result = 31 * result + (onModelBoundListener != null ? 1 : 0);
		result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
		result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
		result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
		result = 31 * result + (getClickListener() != null ? 1 : 0);
		result = 31 * result + getIcon();
		result = 31 * result + (getIconUrl() != null ? getIconUrl().hashCode() : 0);
		result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
		result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// The click listener prints through its own toString, and the super text follows the
		// closing brace.
		return "SettingsMainUserModel_{" +
			"clickListener=" + getClickListener() +
			", icon=" + getIcon() +
			", iconUrl=" + getIconUrl() +
			", title=" + getTitle() +
			", description=" + getDescription() +
			"}" + super.toString();
	}

	@Override
	protected int L() {
		return R.layout.item_settings_main_user;
	}
}
