package com.GardeMex;

import android.content.DialogInterface;

final class DismissDialogListener3 implements android.content.DialogInterface.OnClickListener {
	final BalanceActivity activity;

	DismissDialogListener3(BalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
