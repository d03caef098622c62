// Plain stand-in for the PayPal SDK (a billing service, not rebuilt here): the payment screen answers unpaid.
// Whatever payment its Intent carries, it answers RESULT_CANCELED at once: nothing here can pay.
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.os.Bundle;

public class PaymentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
