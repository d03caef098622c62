package com.GardeMex;

import android.content.DialogInterface;

final class DismissDialogListener implements android.content.DialogInterface.OnClickListener
{
	final ComposeMessage composeActivity;

	DismissDialogListener(ComposeMessage composemessage)
	{
		composeActivity = composemessage;
	}
	
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
	}
}
