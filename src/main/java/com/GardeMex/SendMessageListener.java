package com.GardeMex;

import android.view.View;

final class SendMessageListener implements View.OnClickListener {
	final ComposeMessage activity;

	SendMessageListener(ComposeMessage message) {
		activity = message;
	}

	@Override
	public final void onClick(View view) {
		if (ComposeMessage.contactPicked == 0)
			ComposeMessage.selectedNumber = activity.numberInput.getText().toString();
		if (ComposeMessage.selectedNumber.length() > 0)
			activity.sendMessage();
	}
}
