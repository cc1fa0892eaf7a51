/*
 * Provider whose get() returns a new UpdateSettings on every call. getInstance delegates to
 * UpdateSettingsFactoryHolder.
 */
package app.update;

import javax.inject.Provider;

public final class UpdateSettingsFactory implements Provider {
    public static UpdateSettingsFactory getInstance() {
        return UpdateSettingsFactoryHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new UpdateSettings();
    }
}
