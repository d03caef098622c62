package com.GardeMex;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardClickListener implements View.OnClickListener {
    final GardeMex activity;

    HideKeyboardClickListener(GardeMex activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(GardeMex.phoneNumberInput.getWindowToken(), 0);
    }
}
