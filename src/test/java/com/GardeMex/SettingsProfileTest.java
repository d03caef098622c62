package com.GardeMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsProfileTest extends AppTestBase {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    // A new process with the given build settings
    void restart(boolean hideOperatorCode, long defaultCode, boolean operatorPrefixMode) throws Exception {
        endThreads();
        freshProcess();
        AppSettings.hideOperatorCode = hideOperatorCode;
        AppSettings.defaultCode = defaultCode;
        AppSettings.operatorPrefixMode = operatorPrefixMode;
    }

    @Test
    public void profileSetsTheDialerTitleAndKeepsIt() throws Exception {
        GardeMex dialer = openDialer();
        shadowOf(dialer).clickMenuItem(1000);
        ProfileActivity profile = next(dialer, ProfileActivity.class);
        assertEquals("Username: " + GardeMex.username, text(profile, R.id.username));
        assertEquals("Password: " + GardeMex.password, text(profile, R.id.password));
        type(profile, R.id.titlename, "Casa Pedro");
        profile.findViewById(R.id.button_set_title).performClick();
        assertTrue(profile.isFinishing());
        waitFor(() -> "Casa Pedro".equals(dialer.titleView.getText().toString()), 2000);

        restart(true, 111111, false);
        GardeMex again = openDialer();
        waitFor(() -> "Casa Pedro".equals(again.titleView.getText().toString()), 2000);
    }

    @Test
    public void splashShowsAndFinishesItself() {
        GardeMex dialer = openDialer();
        SplashActivity splash = next(dialer, SplashActivity.class);
        View view = ((ViewGroup) shadowOf(splash).getContentView()).getChildAt(1);
        assertEquals("GardeMex", ((TextView) view).getText().toString());
        waitFor(splash::isFinishing, 5000);
    }

    @Test
    public void settingsFormHandsTheSettingsToTheEngineAndKeepsThem() throws Exception {
        restart(true, 0, true);
        GardeMex dialer = openTab("Dialer", GardeMex.class);
        SettingsActivity settings = next(dialer, SettingsActivity.class);
        // the simple form, without the operator code
        assertNull(settings.findViewById(R.id.sip_ip));
        assertEquals(View.GONE, settings.findViewById(R.id.operator_code).getVisibility());
        assertEquals(GardeMex.username, text(settings, R.id.sip_user));
        type(settings, R.id.sip_user, "1001");
        type(settings, R.id.sip_pwd, "4821");
        settings.findViewById(R.id.button_save).performClick();
        assertTrue(settings.isFinishing());
        waitFor(() -> "1001".equals(dialer.footerView.getText().toString())
                && "Registered".equals(dialer.statusView.getText().toString()), 3000);
        assertEquals(124, GardeMex.accountId);

        // the engine has reported that no SIP server is set: the dialer made again shows the detailed form
        endThreads();
        GardeMex remade = openTab("Dialer", GardeMex.class);
        settings = next(remade, SettingsActivity.class);
        assertEquals("4821", text(settings, R.id.sip_pwd));
        type(settings, R.id.sip_ip, "127.0.0.1");
        ((Spinner) settings.findViewById(R.id.voice_configuration)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.button_save).performClick();
        waitFor(() -> "1001@127.0.0.1".equals(remade.footerView.getText().toString())
                && "Registered".equals(remade.statusView.getText().toString()), 3000);

        // a new process: the simple form again, with the kept settings, which reach the engine on Save
        restart(true, 0, true);
        GardeMex again = openTab("Dialer", GardeMex.class);
        settings = next(again, SettingsActivity.class);
        assertNull(settings.findViewById(R.id.sip_ip));
        assertEquals("1001", text(settings, R.id.sip_user));
        assertEquals(2, ((Spinner) settings.findViewById(R.id.voice_configuration)).getSelectedItemPosition());
        settings.findViewById(R.id.button_save).performClick();
        waitFor(() -> "1001@127.0.0.1".equals(again.footerView.getText().toString()), 3000);
    }

    @Test
    public void settingsRefuseAnInvalidOperatorCode() throws Exception {
        restart(true, 0, false);
        GardeMex dialer = openTab("Dialer", GardeMex.class);
        SettingsActivity settings = next(dialer, SettingsActivity.class);
        assertNull(settings.findViewById(R.id.sip_ip));
        settings.findViewById(R.id.button_save).performClick();
        assertEquals("Enter valid operator code !!!", ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void operatorCodeDialogSetsThePrefixedAccount() throws Exception {
        restart(false, 111111, true);
        GardeMex dialer = openTab("Dialer", GardeMex.class);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Enter operator code", shadowOf(dialog).getTitle().toString());
        ((EditText) dialog.findViewById(R.id.operator_code)).setText("77");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12477, GardeMex.accountId);
        waitFor(() -> "Registered".equals(dialer.statusView.getText().toString()), 3000);

        restart(false, 111111, true);
        GardeMex again = openDialer();
        next(again, SplashActivity.class);
        assertEquals(12477, GardeMex.accountId);
    }
}
