package com.GardeMex;

import android.view.View;

final class SaveProfileListener implements android.view.View.OnClickListener
{
	final ProfileActivity profileActivity;

	SaveProfileListener(ProfileActivity profileactivity)
	{
		profileActivity = profileactivity;
	}
	
	public final void onClick(View view)
	{
		AppSettings.titleName = profileActivity.titleNameField.getText().toString() ;
		profileActivity.finish() ;
	}
}
