package com.GardeMex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Spinner;
import android.widget.TextView;

import com.paypal.android.sdk.payments.PayPalConfiguration;

public class PayPalActivityNew extends Activity {

	public static PayPalConfiguration payPalConfig = new PayPalConfiguration() ;

	Spinner amountSpinner ;
	TextView resultView ;

	int amountValue ;
	String amountText = "" ;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 1)
			resultView.setText(resultCode == RESULT_OK ? "Payment completed" : "Payment cancelled") ;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState) ;
		setContentView(R.layout.paypal_page) ;

		amountSpinner = (Spinner)findViewById(R.id.paypal_amount) ;
		resultView = (TextView)findViewById(R.id.paypal_result) ;

		amountSpinner.setOnItemSelectedListener(new AmountSelectedListener(this)) ;
		findViewById(R.id.button_paypal_pay).setOnClickListener(new PayPalPayClickListener(this)) ;
	}

}
