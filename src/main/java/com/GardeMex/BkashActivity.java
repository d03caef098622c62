package com.GardeMex;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

public class BkashActivity extends Activity {

	EditText phoneInput ;
	EditText transactionIdInput ;

	String phone ;
	String transactionId ;

	AlertDialog.Builder dialogBuilder ;
	String resultMessage ;

	// sends the bKash phone and transaction id to the server
	final void submitPayment()
	{
		resultMessage = BalanceActivity.askServer(AppSettings.serverUrl + "/SoftSwitch/API/Bkash.jsp?pinNum="
				+ Uri.encode(GardeMex.username)
				+ "&phone=" + Uri.encode(phone)
				+ "&trxId=" + Uri.encode(transactionId)) ;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState) ;
		setContentView(R.layout.bkash_page) ;

		phoneInput = (EditText)findViewById(R.id.bkash_phone) ;
		transactionIdInput = (EditText)findViewById(R.id.bkash_trxid) ;
		dialogBuilder = new AlertDialog.Builder(this) ;

		findViewById(R.id.button_bkash_submit).setOnClickListener(new BkashSubmitListener(this)) ;
	}

}
