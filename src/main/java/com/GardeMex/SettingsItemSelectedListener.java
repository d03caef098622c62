package com.GardeMex;

import android.view.View;
import android.widget.AdapterView;

public final class SettingsItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final SettingsActivity activity;

    public SettingsItemSelectedListener(SettingsActivity activity) {
        this.activity = activity;
    }

    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.voiceConfig = position + 2;
    }

    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
