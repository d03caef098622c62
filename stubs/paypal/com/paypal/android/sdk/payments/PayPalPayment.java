// Plain stand-in for the PayPal SDK (a billing service, not rebuilt here); its PaymentActivity answers unpaid.
// The payment that the app hands to PaymentActivity as an Intent extra: it only keeps the values.
package com.paypal.android.sdk.payments;

import java.io.Serializable;
import java.math.BigDecimal;

public final class PayPalPayment implements Serializable {

	public final BigDecimal amount;
	public final String currency;
	public final String description;
	public final String intent;
	public String custom;

	public PayPalPayment(BigDecimal amount, String currency, String description, String intent) {
		this.amount = amount;
		this.currency = currency;
		this.description = description;
		this.intent = intent;
	}

	// sets the custom id
	public void a(String custom) {
		this.custom = custom;
	}
}
