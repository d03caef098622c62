package com.GardeMex;

import android.app.AlertDialog;
import android.view.View;

final class TransferConfirmListener implements View.OnClickListener
{
	final BalanceTransferActivity a;

	TransferConfirmListener(BalanceTransferActivity activity)
	{
		a = activity;
	}

	@Override
	public final void onClick(View view)
	{
		a.recipient = a.recipientInput.getText().toString();
		a.password = a.passwordInput.getText().toString();

		a.submitTransfer();

		a.dialogBuilder = new AlertDialog.Builder(a);

		a.dialogBuilder.setMessage(a.resultMessage).setNegativeButton("Cancel", null);
		a.dialogBuilder.create().show();
	}
}
