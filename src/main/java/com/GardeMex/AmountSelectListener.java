package com.GardeMex;

import android.view.View;
import android.widget.AdapterView;

public final class AmountSelectListener implements AdapterView.OnItemSelectedListener {
	final BalanceTransferActivity a;

	public AmountSelectListener(BalanceTransferActivity activity) {
		a = activity;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		a.amount = (position + 1) * 5;
		a.amountText = String.valueOf(a.amount).toString().trim();
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
		a.amount = 0;
		a.amountText = "";
	}
}
