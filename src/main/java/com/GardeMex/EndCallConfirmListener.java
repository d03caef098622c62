package com.GardeMex;

import android.content.DialogInterface;

final class EndCallConfirmListener implements DialogInterface.OnClickListener {
    final GardeMex enjoy;

    EndCallConfirmListener(GardeMex enjoy) {
        this.enjoy = enjoy;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.enjoy.IncomingCallEndJNI();
        AppSettings.serviceEnabled = false;
    }
}
