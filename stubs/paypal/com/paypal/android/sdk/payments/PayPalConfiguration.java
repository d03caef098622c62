// Plain stand-in for the PayPal SDK (a billing service, not rebuilt here); its PaymentActivity answers unpaid.
// The configuration that the app hands to PaymentActivity as an Intent extra: the stand-in needs no settings.
package com.paypal.android.sdk.payments;

import java.io.Serializable;

public final class PayPalConfiguration implements Serializable {
}
