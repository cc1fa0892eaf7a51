package com.talvelor.app.ui.settings

import com.airbnb.epoxy.ModelCollector

/**
 * The settings rows' DSL, as Epoxy's processor would write it: each call creates the model, lets
 * the block set it up and adds it to the collector.
 */
inline fun ModelCollector.settingsSection(modelInitializer: SettingsSectionModelBuilder.() -> Unit) {
    add(SettingsSectionModel().apply { modelInitializer() })
}

inline fun ModelCollector.settingsMainUser(modelInitializer: SettingsMainUserModelBuilder.() -> Unit) {
    add(SettingsMainUserModel().apply { modelInitializer() })
}

inline fun ModelCollector.settingsAnonymUser(modelInitializer: SettingsAnonymUserModelBuilder.() -> Unit) {
    add(SettingsAnonymUserModel().apply { modelInitializer() })
}

inline fun ModelCollector.settingsMainSingleLine(modelInitializer: SettingsItemModelBuilder.() -> Unit) {
    add(SettingsMainSingleLineModel().apply { modelInitializer() })
}

inline fun ModelCollector.settingsDivider(modelInitializer: SettingsDividerModelBuilder.() -> Unit) {
    add(SettingsDividerModel().apply { modelInitializer() })
}

inline fun ModelCollector.settingsLang(modelInitializer: SettingsLangAppModelBuilder.() -> Unit) {
    add(SettingsLangAppModel().apply { modelInitializer() })
}
