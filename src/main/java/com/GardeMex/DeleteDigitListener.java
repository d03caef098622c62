package com.GardeMex;

import android.util.Log;
import android.view.View;

final class DeleteDigitListener implements View.OnClickListener {
    final GardeMex activity;

    DeleteDigitListener(GardeMex activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.deleteButton.setBackgroundResource(R.drawable.button_pressed);
        this.activity.deleteButton.setBackgroundResource(R.drawable.button_default);
        Log.e("eraz", "delete button pressed");
        String number = GardeMex.phoneNumberInput.getText().toString();
        int position = GardeMex.phoneNumberInput.getSelectionStart() - 1;
        if(position >= 0) {
            GardeMex.phoneNumberInput.setText(GardeMex.removeCharAt(position, number));
            GardeMex.phoneNumberInput.setSelection(position);
            GardeMex.contactNameView.setText("");
        }

    }
}
