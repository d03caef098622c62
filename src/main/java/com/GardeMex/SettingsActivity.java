package com.GardeMex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class SettingsActivity extends Activity 
{
	public static GardeMex appInstance = null ;
	EditText operatorCodeField = null ;	
	EditText sipUserField = null ;
	EditText sipPasswordField = null ;
	EditText sipPhoneField = null ;
	EditText balanceUrlField = null ;
	EditText sipIpField = null ;
	EditText sipPortField = null ;
	
	private Spinner voiceSpinner = null;	
	int voiceConfig = 3 ;	
	
	// Stores the entered values and asks the app to apply them when any of them changed
	static void saveSettings(SettingsActivity activity)
	{
		boolean changed = false ;
		boolean reloadNeeded = true ;
		
		String code = activity.operatorCodeField.getText().toString() ;
		if(code == null)
			code = "" ;
		
		// the operator code is built from the typed digits, after the operator prefix when that mode is on
		long operatorCode ;
		if(AppSettings.operatorPrefixMode)
			operatorCode = AppSettings.operatorPrefix ;
		else
			operatorCode = 0 ;
		
		AppSettings.voiceConfigValue = activity.voiceConfig ;
		
		for(int k = 0; k < code.length(); k++)
		{
			if(code.charAt(k) >= '0' && code.charAt(k) <= '9')
				operatorCode = operatorCode * 10 + (code.charAt(k) - '0') ;
		}
		
		if(operatorCode <= 0)
		{
			Toast.makeText(activity.getApplicationContext(), "Enter valid operator code !!!", 1000).show() ;
		}
		else
		{
			if(operatorCode != GardeMex.accountId)
				changed = true ;
			GardeMex.accountId = operatorCode ;
			
			if(GardeMex.username.compareTo(activity.sipUserField.getText().toString()) != 0)
				changed = true ;
			GardeMex.username = activity.sipUserField.getText().toString() ;
			
			if(GardeMex.password.compareTo(activity.sipPasswordField.getText().toString()) != 0)
				changed = true ;
			GardeMex.password = activity.sipPasswordField.getText().toString() ;
			
			if(GardeMex.phoneNumber.compareTo(activity.sipPhoneField.getText().toString()) != 0)
				changed = true ;
			GardeMex.phoneNumber = activity.sipPhoneField.getText().toString() ;
			
			if(GardeMex.settingsMode == 2)
			{
				if(GardeMex.sipServer.compareTo(activity.sipIpField.getText().toString()) != 0)
					changed = true ;
				GardeMex.sipServer = activity.sipIpField.getText().toString() ;
				
				if(GardeMex.sipPort.compareTo(activity.sipPortField.getText().toString()) != 0)
					changed = true ;
				GardeMex.sipPort = activity.sipPortField.getText().toString() ;
				
				if(GardeMex.balanceUrlSetting.compareTo(activity.balanceUrlField.getText().toString()) == 0)
					reloadNeeded = changed ;
				GardeMex.balanceUrlSetting = activity.balanceUrlField.getText().toString() ;
			}
			else
				reloadNeeded = changed ;
			
			if(appInstance != null && reloadNeeded)
				appInstance.applySettings() ;
			
			activity.finish() ;
		}
	}
	
	@Override
	public void onBackPressed() 
	{		
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState) ;
		
		if(GardeMex.settingsMode == 2)
			setContentView(R.layout.settings_view_details) ;
		else
			setContentView(R.layout.settings_view) ;
		
		this.voiceSpinner = (Spinner) this.findViewById(R.id.voice_configuration);
		this.voiceSpinner.setSelection(AppSettings.voiceConfigValue- 2) ;
		this.voiceSpinner.setOnItemSelectedListener(
				new SettingsItemSelectedListener(this)
				);
		
		this.operatorCodeField = (EditText)findViewById(R.id.operator_code) ;		
		
		TextView operatorCodeTitle = (TextView)findViewById(R.id.operator_code_title) ;
		
		if(AppSettings.hideOperatorCode)
		{
			this.operatorCodeField.setVisibility(View.GONE);
			operatorCodeTitle.setVisibility(View.GONE);
		}		
				
		this.sipUserField = (EditText)findViewById(R.id.sip_user) ;
		this.sipPasswordField = (EditText)findViewById(R.id.sip_pwd) ;
		this.sipPhoneField = (EditText)findViewById(R.id.sip_phoneno) ;
		
		this.sipIpField = (GardeMex.settingsMode == 2) ? (EditText)findViewById(R.id.sip_ip) : null;
		this.sipPortField = (GardeMex.settingsMode == 2) ? (EditText)findViewById(R.id.sip_port) : null;
		this.balanceUrlField = (GardeMex.settingsMode == 2) ? (EditText)findViewById(R.id.balance_url) : null;
		
		if(this.operatorCodeField != null)
		{
			if(AppSettings.operatorPrefixMode)
			{
				if
				(
						GardeMex.accountId > 0  
						&& 
						String.valueOf(GardeMex.accountId).length() > 
						String.valueOf(AppSettings.operatorPrefix).length()
				)
					this.operatorCodeField.setText(
							String.valueOf(GardeMex.accountId).substring
							(
									String.valueOf(AppSettings.operatorPrefix).length()
							)
					);
				else
					this.operatorCodeField.setText("") ;
			}
			else
			{
				if(GardeMex.accountId > 0)
					this.operatorCodeField.setText(String.valueOf(GardeMex.accountId)) ;
				else
					this.operatorCodeField.setText("") ;
			}
		}
		if(this.sipUserField != null)
			this.sipUserField.setText(GardeMex.username);
		if(this.sipPasswordField != null)
			this.sipPasswordField.setText(GardeMex.password);
		if(this.sipPhoneField != null)
			this.sipPhoneField.setText(GardeMex.phoneNumber);
		if(this.sipIpField != null)
			this.sipIpField.setText(GardeMex.sipServer);
		if(this.sipPortField != null)
			this.sipPortField.setText(GardeMex.sipPort);
		if(this.balanceUrlField != null)
			this.balanceUrlField.setText(GardeMex.balanceUrlSetting);

		
		Button saveButton = (Button)findViewById(R.id.button_save) ;
		Button cancelButton = (Button)findViewById(R.id.button_cancel) ;	
		
		cancelButton.setOnClickListener(new SettingsCloseListener(this)) ;
		saveButton.setOnClickListener(new SettingsSaveListener(this)) ;
	}

	
}
