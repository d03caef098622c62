package com.GardeMex;

import android.view.View;
import android.widget.AdapterView;

public final class AmountSelectListener implements AdapterView.OnItemSelectedListener {
	final BalanceTransferActivity activity;

	public AmountSelectListener(BalanceTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		activity.amount = (position + 1) * 5;
		activity.amountText = String.valueOf(activity.amount);
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
		activity.amount = 0;
		activity.amountText = "";
	}
}
