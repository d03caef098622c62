package com.GardeMex;

import android.view.View;

final class AboutUrlClickListener implements View.OnClickListener {
    final About activity;

    AboutUrlClickListener(About activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.url = GardeMex.getBalanceUrl();
        this.activity.startFetch();
    }
}
