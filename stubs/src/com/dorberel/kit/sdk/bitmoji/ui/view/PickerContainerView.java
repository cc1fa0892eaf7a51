// Stand-in for the avatar/login kit's PickerContainerView: one of the picker's views, held as a ViewStub until first shown.
package com.dorberel.kit.sdk.bitmoji.ui.view;

import android.view.View;
import android.view.ViewStub;

public final class PickerContainerView<T extends View> {

    private final ViewStub stub;
    private T view;

    public PickerContainerView(ViewStub stub) {
        this.stub = stub;
    }

    public void setOnInflateListener(ViewStub.OnInflateListener listener) {
        stub.setOnInflateListener(listener);
    }

    @SuppressWarnings("unchecked")
    public void setVisibility(int visibility) {
        if (view == null) {
            if (visibility != View.VISIBLE) {
                return;
            }
            view = (T) stub.inflate();
        }
        view.setVisibility(visibility);
    }

    public boolean isVisible() {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
