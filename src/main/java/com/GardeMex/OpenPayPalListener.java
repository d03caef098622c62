package com.GardeMex;

import android.content.Intent;
import android.view.View;

final class OpenPayPalListener implements View.OnClickListener {
	final BalanceActivity a;

	OpenPayPalListener(BalanceActivity activity) {
		a = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(a.getApplicationContext(),
				PayPalActivityNew.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		a.getApplicationContext().startActivity(intent);
	}
}
