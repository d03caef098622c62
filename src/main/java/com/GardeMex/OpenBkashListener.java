package com.GardeMex;

import android.content.Intent;
import android.view.View;

final class OpenBkashListener implements View.OnClickListener {
	final BalanceActivity a;

	OpenBkashListener(BalanceActivity activity) {
		a = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(a.getApplicationContext(),
				BkashActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		a.getApplicationContext().startActivity(intent);
	}
}
