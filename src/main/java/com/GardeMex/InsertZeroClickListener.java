package com.GardeMex;

import android.view.View;

final class InsertZeroClickListener implements View.OnClickListener {
    final GardeMex enjoy;

    InsertZeroClickListener(GardeMex enjoy) {
        this.enjoy = enjoy;
    }

    public final void onClick(View view) {
        GardeMex.phoneNumberInput.getText().insert(GardeMex.phoneNumberInput.getSelectionStart(), "0");
    }
}
