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
 * Row model with a title, an icon and a click listener, laid out with
 * item_settings_main_single_line. Two instances are equal only when these values match and each
 * listener is set on both or on neither.
 */
public class SettingsMainSingleLineModel
	extends BaseSettingsMainSingleLineModel
	implements x_2<SettingsMainSingleLineHolder>, SettingsItemModelBuilder {
	private o0_2<SettingsMainSingleLineModel, SettingsMainSingleLineHolder> onModelBoundListener;
	private s0_2<SettingsMainSingleLineModel, SettingsMainSingleLineHolder> onModelUnboundListener;
	private u0_2<SettingsMainSingleLineModel, SettingsMainSingleLineHolder> onModelVisibilityStateChangedListener;
	private t0_2<SettingsMainSingleLineModel, SettingsMainSingleLineHolder> onModelVisibilityChangedListener;

	@Override
	public void A(u_2 viewHolder, SettingsMainSingleLineHolder object, int position) {
		// Passes f0 its own fixed message with the position, so this check can be told apart from
		// the one in p.
		f0("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public SettingsMainSingleLineModel icon(int icon) {
		// X() runs before the field changes in every value setter here; the id setters S and id do
		// not call it.
		X();
		super.setIcon(icon);
		return this;
	}

	@Override
	public SettingsMainSingleLineModel S(long id) {
		super.S(id);
		return this;
	}

	@Override
	public SettingsMainSingleLineModel id(CharSequence key) {
		super.T(key);
		return this;
	}

	@Override
	public void a0(float v, float v1, int i, int i1, SettingsMainSingleLineHolder object) {
		// The field is read once into a local, so the null check and the call see the same
		// listener. The listener runs before super.a0.
		t0_2<SettingsMainSingleLineModel, SettingsMainSingleLineHolder> listener = onModelVisibilityChangedListener;
		if (listener != null) {
			listener.a(this, object, v, v1, i, i1);
		}
		super.a0(v, v1, i, i1, object);
	}

	@Override
	public void F(n_2 controller) {
		super.F(controller);
		G(controller);
	}

	@Override
	public void b0(int i, SettingsMainSingleLineHolder object) {
		u0_2<SettingsMainSingleLineModel, SettingsMainSingleLineHolder> listener = onModelVisibilityStateChangedListener;
		if (listener != null) {
			listener.a(this, object, i);
		}
		super.b0(i, object);
	}

	@Override
	public SettingsMainSingleLineModel title(String title) {
		X();
		super.setTitle(title);
		return this;
	}

	@Override
	public void e0(SettingsMainSingleLineHolder object) {
		super.e0(object);
		// Unlike a0 and b0, super runs first here and the listener after.
		s0_2<SettingsMainSingleLineModel, SettingsMainSingleLineHolder> listener = onModelUnboundListener;
		if (listener != null) {
			listener.a(this, object);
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
		if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
			return false;
		}
		// icon is an int, so it is compared with != rather than equals.
		if (getIcon() != that.getIcon()) {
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
		result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
		result = 31 * result + getIcon();
		return result;
	}

	@Override
	public String toString() {
		return "SettingsMainSingleLineModel_{" +
			"clickListener=" + getClickListener() +
			", title=" + getTitle() +
			", icon=" + getIcon() +
			"}" + super.toString();
	}

	@Override
	public SettingsMainSingleLineModel clickListener(View.OnClickListener clickListener) {
		X();
		super.setClickListener(clickListener);
		return this;
	}

	@Override
	protected SettingsMainSingleLineHolder j0(ViewParent parent) {
		// The parent is not used; every call returns a new holder.
		return new SettingsMainSingleLineHolder();
	}
	@Override
	public void p(SettingsMainSingleLineHolder settingsMainSingleLineHolder, int i) {
		o0_2<SettingsMainSingleLineModel, SettingsMainSingleLineHolder> listener = onModelBoundListener;
		if (listener != null) {
			// The listener runs before f0, so anything it changes falls under the "changed during
			// the bind call" check.
			listener.a(this, settingsMainSingleLineHolder, i);
		}
		f0("The model was changed during the bind call.", i);
	}
	@Override
	protected int L() {
		return R.layout.item_settings_main_single_line;
	}
}
