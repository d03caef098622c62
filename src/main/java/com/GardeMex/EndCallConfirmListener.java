package com.GardeMex;

import android.content.DialogInterface;

final class EndCallConfirmListener implements DialogInterface.OnClickListener {
    final GardeMex activity;

    EndCallConfirmListener(GardeMex activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.activity.IncomingCallEndJNI();
        AppSettings.incomingCallShown = false;
    }
}
