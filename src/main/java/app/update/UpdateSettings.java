/*
 * Holds update settings in a map guarded by the instance lock. isAssetOnlyUpdates loads defaults
 * while uninitialized, then reads assetOnlyUpdates. A missing or non-Boolean value reads as false.
 */
package app.update;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UpdateSettings {
    private final Map<String, Object> settings = new HashMap<>();
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    private final synchronized void loadDefaults() {
        this.settings.put("assetOnlyUpdates", Boolean.FALSE);
    }

    public final synchronized boolean isAssetOnlyUpdates(String name) {
        Object obj;
        if (!this.initialized.get()) {
            loadDefaults();
        }
        obj = this.settings.get("assetOnlyUpdates");
        // A value of any other type is treated as absent, so the result falls back to false.
        if (!(obj instanceof Boolean)) {
            obj = null;
        }
        return ((Boolean) obj) != null ? ((Boolean) obj).booleanValue() : false;
    }
}
