package com.GardeMex;

import android.view.View;
import android.widget.AdapterView;

public final class AmountSelectedListener implements android.widget.AdapterView.OnItemSelectedListener
{
	final PayPalActivityNew payPalActivity;
	
	public AmountSelectedListener(PayPalActivityNew paypalactivitynew)
    {
    	payPalActivity = paypalactivitynew;
	}

	public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
		payPalActivity.amountValue = (i + 1) * 5;
		payPalActivity.amountText = String.valueOf(payPalActivity.amountValue) ;
    }
    
    public final void onNothingSelected(AdapterView adapterview)
    {
    	payPalActivity.amountValue = 0 ;
    	payPalActivity.amountText = "" ;
    }
}
