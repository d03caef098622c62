package com.GardeMex;

import android.view.View;

final class SettingsSaveListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsSaveListener(SettingsActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        SettingsActivity.saveSettings(this.activity);
        SettingsActivity.appInstance.applySettings();
        AppSettings.savedUsername = GardeMex.username;
    }
}
