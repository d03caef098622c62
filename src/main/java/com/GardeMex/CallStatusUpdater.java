package com.GardeMex;

import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

final class CallStatusUpdater implements Runnable {
    final GardeMex enjoy;

    CallStatusUpdater(GardeMex enjoy) {
        this.enjoy = enjoy;
    }

    public final void run() {
        String screenText = this.enjoy.GetCurrentViewStrJNI();
        this.enjoy.applyDialerResponse(screenText);
        this.enjoy.balanceView.setText("Balance:" + AppSettings.sipPort + "$");
        this.enjoy.getCallState();
        AudioManager audioManager;
        if(!screenText.contains("Incoming Ringing") && !screenText.contains("Incoming Call")) {
            if(!screenText.contains("Registered") && !screenText.contains("Call cancelled") && !screenText.contains("Call disconnected") && !screenText.contains("Call ended")) {
                audioManager = VoiceEngine.audioManager;
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            } else {
                audioManager = VoiceEngine.audioManager;
                audioManager.setMode(AudioManager.MODE_RINGTONE);
                AppSettings.useDefaultCode = true;
                this.enjoy.saveSettings();
            }
        } else {
            audioManager = VoiceEngine.audioManager;
            audioManager.setMode(AudioManager.MODE_RINGTONE);
            if(AppSettings.useDefaultCode) {
                // bring the app to the front when it is not shown
                if(!AppSettings.dialerVisible) {
                    Intent launchIntent = new Intent(this.enjoy.getBaseContext(), MainActivity.class);
                    launchIntent.addFlags(536870912);
                    launchIntent.addFlags(268435456);
                    launchIntent.setAction("android.intent.action.MAIN");
                    launchIntent.addCategory("android.intent.category.LAUNCHER");
                    this.enjoy.getBaseContext().startActivity(launchIntent);
                }

                Intent ringtoneIntent = new Intent(this.enjoy.context, RingtonePlayingService.class);
                this.enjoy.context.startService(ringtoneIntent);
                GardeMex.phoneNumberInput.setText(AppSettings.balanceText);
                AppSettings.serviceEnabled = true;
                AppSettings.useDefaultCode = false;
                GardeMex.ready = false;
                this.enjoy.showIncomingCall();
                Log.e("rab", "rab here is an incoming call 1" + AppSettings.serviceEnabled);
                Log.e("rab", "rab here is an incoming call 2" + AppSettings.serviceEnabled);
            }
        }

        if(!GardeMex.isDialerMode) {
            GardeMex.contactNameView.setText(GardeMex.savedContactName);
            GardeMex.phoneNumberInput.setText(GardeMex.savedContactNumber);
        }

        if(this.enjoy.callerNameView != null) {
            this.enjoy.callerNameView.setText(GardeMex.contactNameView.getText().toString());
        }

        if(this.enjoy.callerNumberView != null) {
            this.enjoy.callerNumberView.setText(GardeMex.phoneNumberInput.getText().toString());
        }

        if(this.enjoy.durationView != null) {
            if(GardeMex.balance.length() == 0) {
                GardeMex.balance = "0.0";
            }

            this.enjoy.durationView.setText(GardeMex.balance.replace("Duration ", "") + " min");
        }

        if(this.enjoy.callStatusView != null) {
            if(GardeMex.statusText.length() == 0) {
                GardeMex.statusText = "connecting";
            }

            this.enjoy.callStatusView.setText(GardeMex.statusText);
        }

        if(this.enjoy.calleeStatusView != null) {
            if(GardeMex.subStatusText.length() == 0) {
                GardeMex.subStatusText = "try to connect";
            }

            if(GardeMex.statusText.equalsIgnoreCase("Ringing..")) {
                GardeMex.subStatusText = "Established";
            }

            if(GardeMex.statusText.equalsIgnoreCase("Connected")) {
                GardeMex.subStatusText = "Connected";
            }

            this.enjoy.calleeStatusView.setText(GardeMex.subStatusText);
        }

    }
}
