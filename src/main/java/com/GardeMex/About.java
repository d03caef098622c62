package com.GardeMex;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.TextView;

public class About extends Activity {

	String url = "" ;
	String response = "" ;
	TextView resultView ;

	final void startFetch()
	{
		new UrlFetchTask(this).execute() ;
	}

	@Override
	public void onBackPressed()
	{
		new AlertDialog.Builder(this).setCancelable(true).setTitle("Confirmation").setIcon(R.drawable.icon)
		.setInverseBackgroundForced(true).setMessage("Do you want to exit?")
		.setPositiveButton("Yes", new ExitAppDialogListener2(this))
		.setNegativeButton("No", new DismissDialogListener2(this)).create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState) ;
		setContentView(R.layout.about) ;

		this.resultView = (TextView)findViewById(R.id.about_result) ;
		findViewById(R.id.about_balance).setOnClickListener(new AboutUrlClickListener(this)) ;
		findViewById(R.id.about_ratechart).setOnClickListener(new AboutRateChartListener(this)) ;
	}

}
