package com.GardeMex;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    final GardeMex enjoy;

    DialogDismissListener(GardeMex enjoy) {
        this.enjoy = enjoy;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
