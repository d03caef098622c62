package com.GardeMex;

import android.content.Intent;
import android.view.View;

final class OpenPayPalListener implements View.OnClickListener {
	final BalanceActivity activity;

	OpenPayPalListener(BalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity.getApplicationContext(),
				PayPalActivityNew.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.getApplicationContext().startActivity(intent);
	}
}
