package com.GardeMex;

import android.view.View;

final class DialpadToggleListener implements View.OnClickListener {
    final GardeMex enjoy;

    DialpadToggleListener(GardeMex enjoy) {
        this.enjoy = enjoy;
    }

    public final void onClick(View view) {
        this.enjoy.speakerButton.setImageResource(R.drawable.ic_call_speaker_normal);
        this.enjoy.dialpadButton.setImageResource(R.drawable.ic_tab_dialpad_normal);
        if(!GardeMex.dialpadShown) {
            this.enjoy.dialpadButton.setImageResource(R.drawable.ic_tab_dialpad_checked);
            this.enjoy.dialpadLayout.setVisibility(View.VISIBLE);
            GardeMex.dialpadShown = true;
            this.enjoy.callScrollView.post(new DialpadScrollRunnable(this));
        } else {
            this.enjoy.dialpadLayout.setVisibility(View.GONE);
            GardeMex.dialpadShown = false;
        }

    }
}
