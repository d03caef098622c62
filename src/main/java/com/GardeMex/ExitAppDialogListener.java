package com.GardeMex;

import android.content.DialogInterface;

final class ExitAppDialogListener implements android.content.DialogInterface.OnClickListener
{
	final ComposeMessage composeActivity;

	ExitAppDialogListener(ComposeMessage composemessage)
	{
		composeActivity = composemessage;
	}
	
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
		System.exit(1);
	}
}
