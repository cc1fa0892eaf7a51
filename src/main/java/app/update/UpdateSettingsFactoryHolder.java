package app.update;

/**
 * Holds the one UpdateSettingsFactory, made when this class is first loaded.
 */
final class UpdateSettingsFactoryHolder {
    private static final UpdateSettingsFactory INSTANCE = new UpdateSettingsFactory();

    private UpdateSettingsFactoryHolder() {}

    static UpdateSettingsFactory getInstance() {
        return INSTANCE;
    }
}
