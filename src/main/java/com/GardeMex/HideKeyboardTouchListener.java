package com.GardeMex;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardTouchListener implements View.OnTouchListener {
    final GardeMex activity;

    HideKeyboardTouchListener(GardeMex activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        view.onTouchEvent(event);
        InputMethodManager inputManager = (InputMethodManager)view.getContext().getSystemService("input_method");
        if(inputManager != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        return true;
    }
}
