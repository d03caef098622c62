package com.GardeMex;

final class CallTimerUpdater implements Runnable {
    final GardeMex activity;

    CallTimerUpdater(GardeMex activity) {
        this.activity = activity;
    }

    public final void run() {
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
