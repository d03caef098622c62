package com.GardeMex;

import android.content.DialogInterface;

final class DismissDialogListener3 implements android.content.DialogInterface.OnClickListener {
	final BalanceActivity a;

	DismissDialogListener3(BalanceActivity activity) {
		a = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
