package com.GardeMex;

import android.view.View;

final class BkashSubmitListener implements View.OnClickListener {
	final BkashActivity a;

	BkashSubmitListener(BkashActivity activity) {
		a = activity;
	}

	@Override
	public final void onClick(View view) {
		a.phone = a.phoneInput.getText().toString();
		a.transactionId = a.transactionIdInput.getText().toString();
		a.submitPayment();
		a.dialogBuilder.setMessage(a.resultMessage).setNegativeButton("Cancel", null);
		a.dialogBuilder.create().show();
	}
}
