package com.GardeMex;

import android.content.Intent;
import android.view.View;

final class OpenMasterCardListener implements View.OnClickListener {
	final BalanceActivity a;

	OpenMasterCardListener(BalanceActivity activity) {
		a = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(a.getApplicationContext(),
				VisaCardPaymentActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		a.getApplicationContext().startActivity(intent);
	}
}
