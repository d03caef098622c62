package com.GardeMex;

import android.content.Intent;
import android.view.View;

final class AboutRateChartListener implements View.OnClickListener
{
	final About aboutActivity;

	AboutRateChartListener(About about)
	{
		this.aboutActivity = about;
	}
	
	public final void onClick(View view)
	{
		Intent intent = new Intent(aboutActivity.getApplicationContext(), RateChartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        aboutActivity.getApplicationContext().startActivity(intent);
	}
}
