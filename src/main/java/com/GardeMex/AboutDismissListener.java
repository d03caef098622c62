package com.GardeMex;

import android.content.DialogInterface;

final class AboutDismissListener implements android.content.DialogInterface.OnClickListener {
    final About activity;

    AboutDismissListener(About activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
