package com.GardeMex;

import android.view.View;

final class ClearInputLongClickListener implements View.OnLongClickListener {
    final GardeMex enjoy;

    ClearInputLongClickListener(GardeMex enjoy) {
        this.enjoy = enjoy;
    }

    public final boolean onLongClick(View view) {
        GardeMex.phoneNumberInput.setText("");
        GardeMex.contactNameView.setText("");
        return false;
    }
}
