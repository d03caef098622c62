package com.GardeMex;

import android.app.AlertDialog;
import android.view.View;

final class TransferConfirmListener implements View.OnClickListener
{
	final BalanceTransferActivity activity;

	TransferConfirmListener(BalanceTransferActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.recipient = activity.recipientInput.getText().toString();
		activity.password = activity.passwordInput.getText().toString();

		activity.submitTransfer();

		activity.dialogBuilder = new AlertDialog.Builder(activity);

		activity.dialogBuilder.setMessage(activity.resultMessage).setNegativeButton("Cancel", null);
		activity.dialogBuilder.create().show();
	}
}
