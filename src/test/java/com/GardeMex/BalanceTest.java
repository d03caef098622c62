package com.GardeMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class BalanceTest extends AppTestBase {

    // The Balance tab, opened after the dialer: a first run's new account, or seeded 1001 as a returning user
    private BalanceActivity balanceTab(boolean returning1001) {
        if (returning1001) {
            RuntimeEnvironment.getApplication().getSharedPreferences("SmoothDialer", 0).edit()
                    .putString("dialer_settings", "111111\n1001\n4821\n\n\n5060\n").commit();
        }
        openDialer();
        BalanceActivity balance = openTab("Balance", BalanceActivity.class);
        shadowOf(balance).clearNextStartedActivities();
        return balance;
    }

    // Clicks a button of the Balance screen and builds the screen it opens, as the host would
    private static <T extends Activity> T open(BalanceActivity balance, int button, Class<T> type) {
        balance.findViewById(button).performClick();
        return next(balance, type);
    }

    // Clicks the button and returns the message of the dialog that it shows
    private static String dialogMessage(int button, Activity screen) {
        screen.findViewById(button).performClick();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void balanceFetchesUniqueIdAndOpensEachScreen() {
        BalanceActivity balance = balanceTab(true);
        // the dialer's balance fetches (5 s each) go first on AsyncTask's serial executor
        waitFor(() -> "U1001-7F3A".equals(BalanceActivity.balanceText), 60000);
        open(balance, R.id.button_balance_transfer, BalanceTransferActivity.class);
        open(balance, R.id.button_bkash, BkashActivity.class);
        open(balance, R.id.button_paypal, PayPalActivityNew.class);
        open(balance, R.id.button_visacard, VisaCardPaymentActivity.class);
        open(balance, R.id.button_mastercard, VisaCardPaymentActivity.class);
        open(balance, R.id.button_ratechart, RateChartActivity.class);
    }

    @Test
    public void transferMovesBalanceAndWrongPasswordMovesNothing() {
        BalanceTransferActivity transfer = open(balanceTab(false), R.id.button_balance_transfer, BalanceTransferActivity.class);
        double receiver = server.balance("1002");
        waitFor(() -> "5".equals(transfer.amountText), 1000);
        transfer.recipientInput.setText("1002");
        transfer.passwordInput.setText(GardeMex.password + "x");
        assertEquals("Invalid password", dialogMessage(R.id.button_transfer, transfer));
        assertEquals(5.00, server.balance(GardeMex.username), 0.001);
        transfer.passwordInput.setText(GardeMex.password);
        assertEquals("Transferred 5.00$ to 1002. New balance: 0.00$", dialogMessage(R.id.button_transfer, transfer));
        assertEquals(0.00, server.balance(GardeMex.username), 0.001);
        assertEquals(receiver + 5, server.balance("1002"), 0.001);
    }

    @Test
    public void bkashShowsUnpaidThenCreditsRecordedPayment() {
        BkashActivity bkash = open(balanceTab(false), R.id.button_bkash, BkashActivity.class);
        String trxId = "TRX" + GardeMex.username;
        bkash.phoneInput.setText("01711000000");
        bkash.transactionIdInput.setText(trxId);
        assertEquals("Payment not received for transaction " + trxId, dialogMessage(R.id.button_bkash_submit, bkash));
        server.recordBkashPayment(trxId, "01711000000", 10);
        assertEquals("Payment of 10.00$ received. New balance: 15.00$", dialogMessage(R.id.button_bkash_submit, bkash));
        assertEquals(15.00, server.balance(GardeMex.username), 0.001);
    }

    @Test
    public void payPalSendsAmountAndUniqueIdAndComesBackUnpaid() {
        BalanceActivity balance = balanceTab(true);
        // the dialer's balance fetches (5 s each) go first on AsyncTask's serial executor
        waitFor(() -> "U1001-7F3A".equals(BalanceActivity.balanceText), 60000);
        PayPalActivityNew payPal = open(balance, R.id.button_paypal, PayPalActivityNew.class);
        ((Spinner) payPal.findViewById(R.id.paypal_amount)).setSelection(1);
        waitFor(() -> payPal.amountValue == 10, 1000);
        payPal.findViewById(R.id.button_paypal_pay).performClick();
        ShadowActivity.IntentForResult started = shadowOf(payPal).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), started.intent.getComponent().getClassName());
        PayPalPayment payment = (PayPalPayment) started.intent.getSerializableExtra("com.paypal.android.sdk.payment");
        assertEquals(new BigDecimal("10"), payment.amount);
        assertEquals("U1001-7F3A", payment.custom);
        PaymentActivity paying = Robolectric.buildActivity(PaymentActivity.class, started.intent).setup().get();
        assertTrue(paying.isFinishing());
        shadowOf(payPal).receiveResult(started.intent, shadowOf(paying).getResultCode(), shadowOf(paying).getResultIntent());
        assertEquals("Payment cancelled", ((TextView) payPal.findViewById(R.id.paypal_result)).getText().toString());
    }

    @Test
    public void cardButtonsLoadTheFormWithJavaScript() {
        BalanceActivity balance = balanceTab(false);
        for (int button : new int[] {R.id.button_visacard, R.id.button_mastercard}) {
            VisaCardPaymentActivity card = open(balance, button, VisaCardPaymentActivity.class);
            assertTrue(card.webView.getSettings().getJavaScriptEnabled());
            assertEquals("http://www.dialer.example/visa_master_card_form.php", shadowOf(card.webView).getLastLoadedUrl());
        }
    }
}
