package com.GardeMex;

import android.view.View;

final class InsertPlusLongClickListener implements View.OnLongClickListener {
    final GardeMex enjoy;

    InsertPlusLongClickListener(GardeMex enjoy) {
        this.enjoy = enjoy;
    }

    public final boolean onLongClick(View view) {
        GardeMex.phoneNumberInput.getText().insert(GardeMex.phoneNumberInput.getSelectionStart(), "+");
        return true;
    }
}
