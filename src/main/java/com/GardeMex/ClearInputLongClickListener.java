package com.GardeMex;

import android.view.View;

final class ClearInputLongClickListener implements View.OnLongClickListener {
    final GardeMex activity;

    ClearInputLongClickListener(GardeMex activity) {
        this.activity = activity;
    }

    public final boolean onLongClick(View view) {
        GardeMex.phoneNumberInput.setText("");
        GardeMex.contactNameView.setText("");
        return false;
    }
}
