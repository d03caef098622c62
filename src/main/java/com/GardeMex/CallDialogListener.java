package com.GardeMex;

import android.content.DialogInterface;

final class CallDialogListener implements DialogInterface.OnClickListener {
    final GardeMex enjoy;

    CallDialogListener(GardeMex enjoy) {
        this.enjoy = enjoy;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.enjoy.endCall();
    }
}
