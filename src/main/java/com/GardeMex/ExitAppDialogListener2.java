package com.GardeMex;

import android.content.DialogInterface;

final class ExitAppDialogListener2 implements android.content.DialogInterface.OnClickListener {
    final About activity;

    ExitAppDialogListener2(About activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        System.exit(1);
    }
}
