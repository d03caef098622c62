package com.GardeMex;

import android.view.View;

final class SendMessageListener implements View.OnClickListener {
	final ComposeMessage a;

	SendMessageListener(ComposeMessage message) {
		a = message;
	}

	@Override
	public final void onClick(View view) {
		if (ComposeMessage.contactPicked == 0)
			ComposeMessage.selectedNumber = a.numberInput.getText().toString();
		if (ComposeMessage.selectedNumber.length() > 0)
			a.sendMessage();
	}
}
