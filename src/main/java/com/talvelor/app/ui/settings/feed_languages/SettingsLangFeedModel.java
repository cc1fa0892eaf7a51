/*
 * Epoxy model for one feed language row, built on LanguageModel. It adds chained setters for the
 * click listener, the selected flag, the language and the id. Each state setter calls onMutation
 * first. handlePreBind and handlePostBind then check that the state did not change after the model
 * was added or while it was bound. equals and hashCode compare listeners only by whether they are
 * present, plus the selected flag and the language, and Epoxy's diffing uses these to decide
 * whether a row changed. The row inflates item_settings_lang_feed into a new LanguageViewHolder.
 */
package com.talvelor.app.ui.settings.feed_languages;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.talvelor.app.domain.entity.Language;

import fun.tickle.app.R;

/**
 * Epoxy model for a feed language row in the settings list.
 */
public class SettingsLangFeedModel extends LanguageModel
        implements GeneratedModel<LanguageViewHolder>, SettingsLangFeedModelBuilder {
    /**
     * Optional callbacks for the bind, unbind and visibility hooks below; a null field means that
     * hook calls nothing.
     */
    private OnModelBoundListener<SettingsLangFeedModel, LanguageViewHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<SettingsLangFeedModel, LanguageViewHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<SettingsLangFeedModel, LanguageViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<SettingsLangFeedModel, LanguageViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void handlePostBind(LanguageViewHolder object, int index) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The listener runs before validation, so if the listener changes the model, the check
            // that follows reports it.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, index);
        }
        // Compares the current state with the state recorded when the model was added; a change
        // made during bind fails here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, LanguageViewHolder object, int index) {
        // Runs before binding, so setter calls made after addTo are reported before the view shows
        // stale data.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    @Override
    public SettingsLangFeedModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SettingsLangFeedModel withKey(CharSequence key) {
        // Goes through the CharSequence id overload, so the key text becomes the model's id; two
        // rows with the same key get the same id.
        super.id(key);
        return this;
    }

    @Override
    public SettingsLangFeedModel langClickListener(LanguageClickListener langClickListener) {
        // onMutation is called before the field changes, so Epoxy can report setters used on a
        // model that is already added.
        onMutation();
        super.setClickListener(langClickListener);
        return this;
    }

    @Override
    public SettingsLangFeedModel language(Language language) {
        onMutation();
        this.language = language;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state after adding it, which gives the pre-bind and post-bind checks
        // something to compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LanguageViewHolder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel
                    .onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        // The listener sees the change first; the base class handles it afterwards.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int goneState, LanguageViewHolder object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel
                    .onVisibilityStateChanged(this, object, goneState);
        }
        // Same order as onVisibilityChanged: listener first, then the base class.
        super.onVisibilityStateChanged(goneState, object);
    }

    @Override
    public SettingsLangFeedModel selected(boolean selected) {
        onMutation();
        super.setSelected(selected);
        return this;
    }

    @Override
    public void unbind(LanguageViewHolder object) {
        // Base unbinding happens before the unbound listener, which is the reverse of bind, where
        // the listener runs last.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }

    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SettingsLangFeedModel)) return false;
        if (!super.equals(o)) return false;
        SettingsLangFeedModel that = (SettingsLangFeedModel) o;
        // Only whether a listener is present is compared. Two models with different non-null
        // listeners count as equal, so swapping one listener for another does not mark the row as
        // changed.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // The click listener is also compared only by presence, matching the hashCode term for it.
        if ((getClickListener() == null) != (that.getClickListener() == null)) return false;
        if (getSelected() != that.getSelected()) return false;
        // Null-safe comparison: two null languages are equal, while null against non-null is not.
        if (language != null ? !language.equals(that.language) : that.language != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each presence flag adds 0 or 1 after multiplying by 31. For example, with base hash h
        // and only the bound listener set, the first two steps give 31*h+1 and then 31*(31*h+1).
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getClickListener() != null ? 1 : 0);
        result = 31 * result + (getSelected() ? 1 : 0);
        // A null language adds 0, which keeps the result consistent with the null-safe equals
        // check.
        result = 31 * result + (language != null ? language.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SettingsLangFeedModel_{" +
                "langClickListener=" + getClickListener() +
                ", selected=" + getSelected() +
                ", language=" + language +
                "}" + super.toString();
    }

    @Override
    protected LanguageViewHolder createNewHolder(ViewParent parent) {
        // Each call makes a new holder; Epoxy attaches it to the inflated view.
        return new LanguageViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_settings_lang_feed;
    }
}
