package com.GardeMex;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class BalanceActivity extends Activity {

	// the account's unique id, filled by FetchUniqueIdTask
	public static String balanceText = "" ;

	// asks the SoftSwitch server and returns its answer text (the transfer and bKash screens)
	static String askServer(String url)
	{
		HttpClient httpclient = new DefaultHttpClient();

		try {
			return httpclient.execute(new HttpGet(url), new BasicResponseHandler());
		} catch (Exception e) {
			Log.e("balance", "server request: " + e) ;
			return "Server request failed. Please try again." ;
		}
	}

	@Override
	public void onBackPressed()
	{
		GardeMex.askToExit(this, new ExitDialogListener(this), new BalanceDismissListener(this)) ;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState) ;
		setContentView(R.layout.balance_page) ;

		new FetchUniqueIdTask(this).execute() ;

		findViewById(R.id.button_balance_transfer).setOnClickListener(new OpenBalanceTransferListener(this));
		findViewById(R.id.button_bkash).setOnClickListener(new OpenBkashListener(this));
		findViewById(R.id.button_paypal).setOnClickListener(new OpenPayPalListener(this));
		findViewById(R.id.button_visacard).setOnClickListener(new OpenVisaCardListener(this));
		findViewById(R.id.button_mastercard).setOnClickListener(new OpenMasterCardListener(this));
		findViewById(R.id.button_ratechart).setOnClickListener(new OpenRateChartListener(this));
	}

}
