package com.GardeMex;

import android.content.DialogInterface;

final class ExitDialogListener implements android.content.DialogInterface.OnClickListener {
	final BalanceActivity activity;

	 ExitDialogListener(BalanceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();        
		System.exit(1);
	}
}
