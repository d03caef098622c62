package com.GardeMex;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

final class ComposeMessageTextWatcher implements TextWatcher
{    
   final ComposeMessage composeActivity;

	ComposeMessageTextWatcher(ComposeMessage composemessage)
	{
		composeActivity = composemessage;
	}
	
	public final void afterTextChanged(Editable editable)
	{}

	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{}

	public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
		if(composeActivity.messageText.getText().toString().length() <= 305)
		{
			if(composeActivity.messageText.getText().toString().length() == 161)
			{				
				ComposeMessage.maxSmsLength += 145 ; 
				ComposeMessage.smsPartCount++ ;
			}
			else if(composeActivity.messageText.getText().toString().length() < 161)
			{
				ComposeMessage.maxSmsLength = 160 ;
				ComposeMessage.smsPartCount = 1 ;
			}			
			
			int remainingCharacters = ComposeMessage.maxSmsLength - composeActivity.messageText.getText().toString().length() ;
						
			composeActivity.counterView.setText(remainingCharacters + "/" 
							+ ComposeMessage.smsPartCount
							) ;
		}
		else
		{
			composeActivity.messageText.setFocusable(false) ;
			
			Toast toast = Toast.makeText(composeActivity.getApplicationContext(), "No extra character allowed.", Toast.LENGTH_LONG) ;

			toast.show() ;
		}			
	}
	
}
