package com.GardeMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class LogsSmsRatesTest extends AppTestBase {

    // dials the keys and Call on the keypad (DialerCallTest's touch), then End Call, once connected a second if connect
    static void call(GardeMex dialer, boolean connect, int... keys) {
        View keypad = dialer.getWindow().getDecorView();
        keypad.findViewById(R.id.delete).performLongClick();
        DialerCallTest.touch(keypad, keys);
        DialerCallTest.touch(keypad, R.id.call);
        if (connect) {
            waitFor(() -> "0:01 min".equals(dialer.durationView.getText().toString()), 8000);
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Call ended".equals(dialer.statusView.getText().toString()), 2000);
    }

    static String cell(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    // the app's AsyncTasks wait on the serial executor behind BalanceFetchTask's 5 s sleeps: long timeouts
    ListView callLog(String tag) {
        CallLogActivity log = openTab(tag, CallLogActivity.class);
        waitFor(() -> log.listView.getAdapter() != null, 40000);
        return log.listView;
    }

    @Test
    public void callLogsShowDialedNumbersAndFinishedCallsNewestFirst() {
        GardeMex dialer = openDialer();
        assertEquals(0, callLog("Calls").getCount());
        call(dialer, true, R.id.one, R.id.two, R.id.three);
        call(dialer, true, R.id.four, R.id.five, R.id.six);
        call(dialer, false, R.id.seven, R.id.eight, R.id.nine);

        ListView dialed = callLog("Dialed");
        assertEquals(3, dialed.getCount());
        assertEquals("789", cell(dialed, 0, R.id.call_log_number));
        assertEquals("Unknown", cell(dialed, 0, R.id.call_log_name));
        assertEquals("123", cell(dialed, 2, R.id.call_log_number));
        ListView calls = callLog("Calls");
        assertEquals(2, calls.getCount());
        assertEquals("456", cell(calls, 0, R.id.call_log_number));
        assertEquals("123", cell(calls, 1, R.id.call_log_number));
        assertTrue(cell(calls, 1, R.id.call_log_date), cell(calls, 1, R.id.call_log_date).matches(".* 00 M:0[1-3] S"));
    }

    static String sendSms(ComposeMessage sms, String number) {
        sms.numberInput.setText(number);
        sms.sendButton.performClick();
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog), 25000);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void smsCountsPartsAndIsSentAndCharged() {
        openDialer();
        ComposeMessage sms = openTab("SMS", ComposeMessage.class);
        assertEquals("160/1", sms.counterView.getText().toString());
        sms.messageText.setText("x".repeat(160));
        assertEquals("0/1", sms.counterView.getText().toString());
        sms.messageText.append("y");
        assertEquals("144/2", sms.counterView.getText().toString());
        assertEquals("Your SMS Was Sent Successfully", sendSms(sms, "5551234"));
        assertEquals(4.90, server.balance(GardeMex.username), 0.001);
    }

    @Test
    public void smsFromRefusedAccountFailsAndEmptyNumberSendsNothing() {
        // a returning user whose account (1003, balance 0.02) cannot pay for an SMS
        RuntimeEnvironment.getApplication().getSharedPreferences("SmoothDialer", 0).edit()
                .putString("dialer_settings", "111111\n1003\n5567\n\n\n5060\n\n").commit();
        openDialer();
        ComposeMessage sms = openTab("SMS", ComposeMessage.class);
        sms.messageText.setText("hello");
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        sms.sendButton.performClick();
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("SMS Sending Failed!!", sendSms(sms, "5551234"));
        assertEquals(0.02, server.balance("1003"), 0.001);
    }

    @Test
    public void smsWithoutAnAccountOnTheEngineIsNotSupported() {
        // no operator code entered yet: the engine has no account and so no SMS URL
        AppSettings.hideOperatorCode = false;
        openTab("Dialer", GardeMex.class);
        ComposeMessage sms = openTab("SMS", ComposeMessage.class);
        sms.messageText.setText("hello");
        assertEquals("SMS service not supported. please contact with your provider.", sendSms(sms, "5551234"));
    }

    @Test
    public void rateChartPagesAndSearches() {
        openDialer();
        BalanceActivity balance = openTab("Balance", BalanceActivity.class);
        balance.findViewById(R.id.button_ratechart).performClick();
        RateChartActivity chart = next(balance, RateChartActivity.class);
        ListView list = chart.rateListView;
        assertEquals(50, list.getCount());
        assertEquals("Afghanistan", cell(list, 0, R.id.rate_country));
        assertEquals("93", cell(list, 0, R.id.rate_code));
        assertEquals("18.0", cell(list, 0, R.id.rate_value));
        assertEquals(View.VISIBLE, chart.nextButton.getVisibility());

        chart.nextButton.performClick();
        assertEquals("India", cell(list, 0, R.id.rate_country));
        chart.nextButton.performClick();
        assertEquals(20, list.getCount());
        assertEquals(View.GONE, chart.nextButton.getVisibility());
        chart.prevButton.performClick();
        chart.prevButton.performClick();
        assertEquals("Afghanistan", cell(list, 0, R.id.rate_country));
        assertEquals(View.INVISIBLE, chart.prevButton.getVisibility());

        chart.searchField.setText("bangla");
        assertEquals(2, list.getCount());
        chart.searchField.setText("8801");
        assertEquals(1, list.getCount());
        assertEquals("Bangladesh Mobile", cell(list, 0, R.id.rate_country));
        chart.searchField.setText("zzz");
        assertEquals(0, list.getCount());
    }

    @Test
    public void aboutShowsBalanceAndOpensRateChart() {
        openDialer();
        About about = openTab("About", About.class);
        about.findViewById(R.id.about_balance).performClick();
        waitFor(() -> "5.00".equals(about.resultView.getText().toString()), 25000);
        about.findViewById(R.id.about_ratechart).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RateChartActivity.class.getName(), intent.getComponent().getClassName());
    }
}
