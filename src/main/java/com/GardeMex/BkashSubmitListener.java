package com.GardeMex;

import android.view.View;

final class BkashSubmitListener implements View.OnClickListener {
	final BkashActivity activity;

	BkashSubmitListener(BkashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.phone = activity.phoneInput.getText().toString();
		activity.transactionId = activity.transactionIdInput.getText().toString();
		activity.submitPayment();
		activity.dialogBuilder.setMessage(activity.resultMessage).setNegativeButton("Cancel", null);
		activity.dialogBuilder.create().show();
	}
}
