package com.GardeMex;

import android.content.Intent;
import android.view.View;

final class OpenRateChartListener implements View.OnClickListener {
	final BalanceActivity a;

	OpenRateChartListener(BalanceActivity activity) {
		a = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(a.getApplicationContext(),
				RateChartActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		a.getApplicationContext().startActivity(intent);
	}
}
