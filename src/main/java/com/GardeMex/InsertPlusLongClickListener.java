package com.GardeMex;

import android.view.View;

final class InsertPlusLongClickListener implements View.OnLongClickListener {
    final GardeMex activity;

    InsertPlusLongClickListener(GardeMex activity) {
        this.activity = activity;
    }

    public final boolean onLongClick(View view) {
        GardeMex.phoneNumberInput.getText().insert(GardeMex.phoneNumberInput.getSelectionStart(), "+");
        return true;
    }
}
