package com.talvelor.app.ui.settings;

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
 * Divider row with no values of its own, laid out with item_settings_divider. Beyond super,
 * equality depends only on which listeners are set.
 */
public class SettingsDividerModel
	extends BaseSettingsDividerModel
	implements x_2<SettingsDividerHolder>, SettingsDividerModelBuilder {
	private o0_2<SettingsDividerModel, SettingsDividerHolder> onModelBoundListener;
	private s0_2<SettingsDividerModel, SettingsDividerHolder> onModelUnboundListener;
	private u0_2<SettingsDividerModel, SettingsDividerHolder> onModelVisibilityStateChangedListener;
	private t0_2<SettingsDividerModel, SettingsDividerHolder> onModelVisibilityChangedListener;

	@Override
	public void F(n_2 controller) {
		super.F(controller);
		G(controller);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof SettingsDividerModel)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		SettingsDividerModel that = (SettingsDividerModel) o;
		// Only the presence of each listener is compared, so two dividers with different non-null
		// listeners are equal.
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
		int result = super.hashCode();
		// Mirrors equals, adding 1 or 0 per listener. With super hash h and no listeners, the
		// result is h times 31 to the fourth power (923521h), wrapping on overflow.
		result = 31 * result + (onModelBoundListener != null ? 1 : 0);
		result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
		result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
		result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
		return result;
	}
	@Override
	public void p(SettingsDividerHolder settingsDividerHolder, int i) {
		o0_2<SettingsDividerModel, SettingsDividerHolder> listener = onModelBoundListener;
		if (listener != null) {
			// The listener runs first, then f0, so changes the listener makes fall under the
			// "changed during the bind call" check.
			listener.a(this, settingsDividerHolder, i);
		}
		f0("The model was changed during the bind call.", i);
	}

	@Override
	protected SettingsDividerHolder j0(ViewParent parent) {
		return new SettingsDividerHolder();
	}

	@Override
	public void A(u_2 viewHolder, SettingsDividerHolder object, int position) {
		f0("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public SettingsDividerModel S(long id) {
		super.S(id);
		return this;
	}

	@Override
	public String toString() {
		// The empty braces show this model adds no fields of its own to the text.
		return "SettingsDividerModel_{" +
			"}" + super.toString();
	}

	@Override
	public SettingsDividerModel id(CharSequence key) {
		super.T(key);
		return this;
	}

	@Override
	public void a0(float v, float v1, int i, int i2, SettingsDividerHolder object) {
		// A local copy keeps the null check and the call on the same listener. The listener runs
		// before super.
		t0_2<SettingsDividerModel, SettingsDividerHolder> listener = onModelVisibilityChangedListener;
		if (listener != null) {
			listener.a(this, object, v, v1, i, i2);
		}
		super.a0(v, v1, i, i2, object);
	}

	@Override
	public void b0(int i, SettingsDividerHolder object) {
		u0_2<SettingsDividerModel, SettingsDividerHolder> listener = onModelVisibilityStateChangedListener;
		if (listener != null) {
			listener.a(this, object, i);
		}
		super.b0(i, object);
	}

	@Override
	public void e0(SettingsDividerHolder object) {
		// super runs before the listener here, the reverse of a0 and b0.
		super.e0(object);
		s0_2<SettingsDividerModel, SettingsDividerHolder> listener = onModelUnboundListener;
		if (listener != null) {
			listener.a(this, object);
		}
	}

	@Override
	protected int L() {
		return R.layout.item_settings_divider;
	}
}
