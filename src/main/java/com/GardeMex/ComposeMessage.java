package com.GardeMex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class ComposeMessage extends Activity {

	public static String selectedNumber = "" ;
	public static int contactPicked = 0 ;
	public static int maxSmsLength = 160 ;
	public static int smsPartCount = 1 ;

	EditText numberInput ;
	EditText messageText ;
	TextView counterView ;
	Button sendButton ;
	// the tab host when shown in a tab: the progress dialog is shown on it
	Context appContext ;
	ProgressDialog progressDialog ;
	String resultMessage = "" ;
	String responseBody = "" ;

	final void sendMessage()
	{
		new SendSmsTask(this).execute() ;
	}

	@Override
	public void onBackPressed()
	{
		GardeMex.askToExit(this, new ExitAppDialogListener(this), new DismissDialogListener(this)) ;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState) ;
		setContentView(R.layout.compose_message) ;

		this.appContext = getParent() != null ? getParent() : this ;
		this.numberInput = (EditText)findViewById(R.id.sms_number) ;
		this.messageText = (EditText)findViewById(R.id.sms_message) ;
		this.counterView = (TextView)findViewById(R.id.sms_counter) ;
		this.sendButton = (Button)findViewById(R.id.sms_send) ;

		this.messageText.addTextChangedListener(new ComposeMessageTextWatcher(this)) ;
		this.sendButton.setOnClickListener(new SendMessageListener(this)) ;
	}

}
