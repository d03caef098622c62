package com.GardeMex;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    final GardeMex enjoy;

    DialogCancelListener(GardeMex enjoy) {
        this.enjoy = enjoy;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.enjoy.exitApp();
    }
}
