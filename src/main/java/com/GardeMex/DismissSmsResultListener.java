package com.GardeMex;

import android.content.DialogInterface;

final class DismissSmsResultListener implements android.content.DialogInterface.OnClickListener
{
	final SendSmsTask sendTask ;

	DismissSmsResultListener(SendSmsTask sendsmstask)
	{
		sendTask = sendsmstask;
	}
	
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
	}
}
