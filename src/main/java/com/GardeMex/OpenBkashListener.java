package com.GardeMex;

import android.content.Intent;
import android.view.View;

final class OpenBkashListener implements View.OnClickListener {
	final BalanceActivity activity;

	OpenBkashListener(BalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity.getApplicationContext(),
				BkashActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.getApplicationContext().startActivity(intent);
	}
}
