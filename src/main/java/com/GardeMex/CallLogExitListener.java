package com.GardeMex;

import android.content.DialogInterface;

final class CallLogExitListener implements android.content.DialogInterface.OnClickListener
{
	final CallLogActivity activity;

	CallLogExitListener(CallLogActivity activity)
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
