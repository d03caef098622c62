package com.GardeMex;

import android.content.Intent;
import android.view.View;

final class OpenRateChartListener implements View.OnClickListener {
	final BalanceActivity activity;

	OpenRateChartListener(BalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity.getApplicationContext(),
				RateChartActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.getApplicationContext().startActivity(intent);
	}
}
