package com.GardeMex;

import android.content.DialogInterface;

final class BalanceDismissListener implements android.content.DialogInterface.OnClickListener {
	final BalanceActivity activity;

	BalanceDismissListener(BalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
