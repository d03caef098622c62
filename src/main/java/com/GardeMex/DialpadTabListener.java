package com.GardeMex;

import android.view.View;

final class DialpadTabListener implements View.OnClickListener {
    final GardeMex activity;

    DialpadTabListener(GardeMex activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.speakerButton.setImageResource(R.drawable.ic_call_speaker_normal);
        this.activity.dialpadButton.setImageResource(R.drawable.ic_tab_dialpad_normal);
        if(!GardeMex.dialpadShown) {
            this.activity.dialpadButton.setImageResource(R.drawable.ic_tab_dialpad_checked);
            this.activity.dialpadLayout.setVisibility(View.VISIBLE);
            GardeMex.dialpadShown = true;
            this.activity.callScrollView.post(new DialpadScrollTask(this));
        } else {
            this.activity.dialpadLayout.setVisibility(View.GONE);
            GardeMex.dialpadShown = false;
        }

    }
}
