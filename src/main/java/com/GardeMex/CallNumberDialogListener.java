package com.GardeMex;

import android.content.DialogInterface;

final class CallNumberDialogListener implements DialogInterface.OnClickListener {
    final GardeMex activity;

    CallNumberDialogListener(GardeMex activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if(this.activity.operatorCodeInput != null) {
            String code = this.activity.operatorCodeInput.getText().toString();
            if(code != null && code.length() > 0) {
                if(AppSettings.operatorPrefixMode) {
                    GardeMex.accountId = AppSettings.operatorPrefix;
                } else {
                    GardeMex.accountId = 0L;
                }

                // append the digits of the input, skipping other characters
                for(int index = 0; index < code.length(); ++index) {
                    if(code.charAt(index) >= 48 && code.charAt(index) <= 57) {
                        GardeMex.accountId = GardeMex.accountId * 10L + code.charAt(index) - 48L;
                    }
                }

                this.activity.reconnect();
            }
        }

    }
}
