package com.GardeMex;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    final GardeMex activity;

    DialogDismissListener(GardeMex activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
