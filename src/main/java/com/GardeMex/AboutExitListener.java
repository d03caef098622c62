package com.GardeMex;

import android.content.DialogInterface;

final class AboutExitListener implements android.content.DialogInterface.OnClickListener {
    final About activity;

    AboutExitListener(About activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        System.exit(1);
    }
}
