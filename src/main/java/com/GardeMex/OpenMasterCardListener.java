package com.GardeMex;

import android.content.Intent;
import android.view.View;

final class OpenMasterCardListener implements View.OnClickListener {
	final BalanceActivity activity;

	OpenMasterCardListener(BalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity.getApplicationContext(),
				VisaCardPaymentActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.getApplicationContext().startActivity(intent);
	}
}
