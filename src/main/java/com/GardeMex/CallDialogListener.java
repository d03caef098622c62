package com.GardeMex;

import android.content.DialogInterface;

final class CallDialogListener implements DialogInterface.OnClickListener {
    final GardeMex activity;

    CallDialogListener(GardeMex activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.activity.endCall();
    }
}
