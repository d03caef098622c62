package com.GardeMex;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;

import java.math.BigDecimal;

final class PayPalPayClickListener implements android.view.View.OnClickListener
{
	final PayPalActivityNew payPalActivity;
    
    PayPalPayClickListener(PayPalActivityNew paypalactivitynew)
    {
    	payPalActivity = paypalactivitynew;
    }
    
    public final void onClick(View view)
    {
        
        if(payPalActivity.amountValue > 0)
        {
            PayPalPayment paypalpayment = new PayPalPayment(
            		new BigDecimal(payPalActivity.amountText), "USD", "Dialer", "sale");

            Log.e("paypal", "custom id: " + BalanceActivity.balanceText) ;
            
            paypalpayment.a(BalanceActivity.balanceText);
            Intent intent = new Intent(payPalActivity, PaymentActivity.class);
            intent.putExtra("com.paypal.android.sdk.paypalConfiguration", PayPalActivityNew.payPalConfig);
            intent.putExtra("com.paypal.android.sdk.payment", paypalpayment);
            payPalActivity.startActivityForResult(intent, 1);
        }
    }
}
