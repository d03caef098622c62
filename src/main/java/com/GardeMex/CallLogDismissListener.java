package com.GardeMex;

import android.content.DialogInterface;

final class CallLogDismissListener implements android.content.DialogInterface.OnClickListener
{
	final CallLogActivity activity;

	CallLogDismissListener(CallLogActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
