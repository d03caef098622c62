package com.GardeMex;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    final GardeMex activity;

    DialogCancelListener(GardeMex activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.exitApp();
    }
}
