package com.GardeMex;

final class CallTimerUpdater implements Runnable {
    final GardeMex enjoy;

    CallTimerUpdater(GardeMex enjoy) {
        this.enjoy = enjoy;
    }

    public final void run() {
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
