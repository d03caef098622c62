package com.GardeMex;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

public class BalanceTransferActivity extends Activity {

	Spinner amountSpinner ;
	EditText recipientInput ;
	EditText passwordInput ;

	String recipient ;
	String password ;
	int amount ;
	String amountText = "" ;

	AlertDialog.Builder dialogBuilder ;
	String resultMessage ;

	// asks the server to move amountText from this account to the recipient
	final void submitTransfer()
	{
		resultMessage = BalanceActivity.askServer(AppSettings.serverUrl + "/SoftSwitch/API/BalanceTransfer.jsp?pinNum="
				+ Uri.encode(GardeMex.username)
				+ "&pinPass=" + Uri.encode(password)
				+ "&receiver=" + Uri.encode(recipient)
				+ "&amount=" + Uri.encode(amountText)) ;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState) ;
		setContentView(R.layout.balance_transfer) ;

		amountSpinner = (Spinner)findViewById(R.id.transfer_amount) ;
		recipientInput = (EditText)findViewById(R.id.transfer_recipient) ;
		passwordInput = (EditText)findViewById(R.id.transfer_password) ;

		amountSpinner.setOnItemSelectedListener(new AmountSelectListener(this)) ;
		findViewById(R.id.button_transfer).setOnClickListener(new TransferConfirmListener(this)) ;
	}

}
