package com.GardeMex;

import android.content.Intent;
import android.view.View;

final class OpenBalanceTransferListener implements View.OnClickListener {
	final BalanceActivity activity;

	OpenBalanceTransferListener(BalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity.getApplicationContext(),
				BalanceTransferActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.getApplicationContext().startActivity(intent);
	}
}
