package com.GardeMex;

import android.view.View;

final class InsertZeroClickListener implements View.OnClickListener {
    final GardeMex activity;

    InsertZeroClickListener(GardeMex activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        GardeMex.phoneNumberInput.getText().insert(GardeMex.phoneNumberInput.getSelectionStart(), "0");
    }
}
