package com.GardeMex;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardClickListener implements View.OnClickListener {
    final GardeMex enjoy;

    HideKeyboardClickListener(GardeMex enjoy) {
        this.enjoy = enjoy;
    }

    public final void onClick(View view) {
        ((InputMethodManager)this.enjoy.getSystemService("input_method")).hideSoftInputFromWindow(GardeMex.phoneNumberInput.getWindowToken(), 0);
    }
}
