package com.GardeMex;

import android.app.Activity;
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
		GardeMex.askToExit(this, new AboutExitListener(this), new AboutDismissListener(this)) ;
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
