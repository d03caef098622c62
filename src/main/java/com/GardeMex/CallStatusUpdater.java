package com.GardeMex;

import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

final class CallStatusUpdater implements Runnable {
    final GardeMex activity;

    CallStatusUpdater(GardeMex activity) {
        this.activity = activity;
    }

    public final void run() {
        String screenText = this.activity.GetCurrentViewStrJNI();
        this.activity.applyDialerResponse(screenText);
        this.activity.balanceView.setText("Balance:" + AppSettings.balance + "$");
        if(!screenText.contains("Incoming Ringing") && !screenText.contains("Incoming Call")) {
            if(!screenText.contains("Registered") && !screenText.contains("Call cancelled") && !screenText.contains("Call disconnected") && !screenText.contains("Call ended")) {
                VoiceEngine.audioManager.setMode(AudioManager.MODE_IN_CALL);
            } else {
                VoiceEngine.audioManager.setMode(AudioManager.MODE_RINGTONE);
                AppSettings.announceIncomingCall = true;
                this.activity.saveSettings();
            }
        } else {
            VoiceEngine.audioManager.setMode(AudioManager.MODE_RINGTONE);
            if(AppSettings.announceIncomingCall) {
                // bring the app to the front when it is not shown
                if(!AppSettings.dialerVisible) {
                    Intent launchIntent = new Intent(this.activity.getBaseContext(), MainActivity.class);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launchIntent.setAction("android.intent.action.MAIN");
                    launchIntent.addCategory("android.intent.category.LAUNCHER");
                    this.activity.getBaseContext().startActivity(launchIntent);
                }

                Intent ringtoneIntent = new Intent(this.activity.context, RingtonePlayingService.class);
                this.activity.context.startService(ringtoneIntent);
                GardeMex.phoneNumberInput.setText(AppSettings.incomingNumber);
                AppSettings.incomingCallShown = true;
                AppSettings.announceIncomingCall = false;
                GardeMex.incomingCallAnswered = false;
                this.activity.showIncomingCall();
                Log.e("rab", "rab here is an incoming call 1" + AppSettings.incomingCallShown);
                Log.e("rab", "rab here is an incoming call 2" + AppSettings.incomingCallShown);
            }
        }

        if(!GardeMex.isDialerMode) {
            GardeMex.contactNameView.setText(GardeMex.savedContactName);
            GardeMex.phoneNumberInput.setText(GardeMex.savedContactNumber);
        }

        if(this.activity.callerNameView != null) {
            this.activity.callerNameView.setText(GardeMex.contactNameView.getText().toString());
        }

        if(this.activity.callerNumberView != null) {
            this.activity.callerNumberView.setText(GardeMex.phoneNumberInput.getText().toString());
        }

        if(this.activity.durationView != null) {
            if(GardeMex.durationText.length() == 0) {
                GardeMex.durationText = "0.0";
            }

            this.activity.durationView.setText(GardeMex.durationText.replace("Duration ", "") + " min");
        }

        if(this.activity.callStatusView != null) {
            if(GardeMex.statusText.length() == 0) {
                GardeMex.statusText = "connecting";
            }

            this.activity.callStatusView.setText(GardeMex.statusText);
        }

        if(this.activity.calleeStatusView != null) {
            if(GardeMex.subStatusText.length() == 0) {
                GardeMex.subStatusText = "try to connect";
            }

            if(GardeMex.statusText.equalsIgnoreCase("Ringing..")) {
                GardeMex.subStatusText = "Established";
            }

            if(GardeMex.statusText.equalsIgnoreCase("Connected")) {
                GardeMex.subStatusText = "Connected";
            }

            this.activity.calleeStatusView.setText(GardeMex.subStatusText);
        }

    }
}
