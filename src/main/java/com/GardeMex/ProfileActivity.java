package com.GardeMex;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class ProfileActivity extends Activity {
	
	TextView usernameView ;
	TextView passwordView ;
	EditText titleNameField ;
	Button setTitleButton ;
	
	@Override
	public void onBackPressed() {
		this.finish();
		super.onBackPressed();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.profile_page);
			
		usernameView = (TextView)findViewById(R.id.username);
		passwordView = (TextView)findViewById(R.id.password);
		titleNameField = (EditText)findViewById(R.id.titlename); 
		setTitleButton = (Button)findViewById(R.id.button_set_title);
		
		usernameView.setText(usernameView.getText().toString() + GardeMex.username);
		passwordView.setText(passwordView.getText().toString() + GardeMex.password);
		
		SharedPreferences appPreferences = getSharedPreferences("SmoothDialer", MODE_PRIVATE);
		
    	String uploadedName = appPreferences.getString("savedname", "");
    	
    	titleNameField.setText(uploadedName);
    	
    	setTitleButton.setOnClickListener(new SaveProfileListener(this));
	}

}
