package com.GardeMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

public class DialerCallTest extends AppTestBase {

    // A finger on GardeMex's touch keys: down, then up
    static void touch(View root, int... keys) {
        for (int key : keys) {
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                root.findViewById(key).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
            }
        }
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void keypadTypesDeletesAndAddsContact() {
        GardeMex dialer = openDialer();
        shadowOf(dialer).clearNextStartedActivities();
        View keys = dialer.getWindow().getDecorView();
        touch(keys, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six,
                R.id.seven, R.id.eight, R.id.nine, R.id.star, R.id.hash);
        dialer.keyZero.performClick();
        dialer.keyZero.performLongClick();
        assertEquals("123456789*#0+", text(GardeMex.phoneNumberInput));
        touch(keys, R.id.delete);
        assertEquals("123456789*#0", text(GardeMex.phoneNumberInput));
        touch(keys, R.id.add);
        Intent add = shadowOf(dialer).getNextStartedActivity();
        assertEquals("com.android.contacts.action.SHOW_OR_CREATE_CONTACT", add.getAction());
        assertEquals("tel:123456789*#0", add.getDataString());
        assertTrue(add.getBooleanExtra("com.android.contacts.action.FORCE_CREATE", false));
    }

    @Test
    public void outgoingCallConnectsSendsDtmfEchoesAudioAndLogsDuration() {
        GardeMex dialer = openDialer();
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            public int readInByteArray(byte[] buf, int offset, int len, boolean blocking) {
                Arrays.fill(buf, offset, offset + len, (byte) 42);
                return len;
            }
        });
        AtomicBoolean heard = new AtomicBoolean();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> heard.compareAndSet(false, data.length > 0 && data[0] == 42));
        touch(dialer.getWindow().getDecorView(), R.id.five, R.id.five, R.id.five, R.id.call);
        AlertDialog call = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(call.isShowing());
        assertTrue(dialer.dialLogLines[0].startsWith("Unknown@555@"));
        List<String> seen = new ArrayList<>();
        waitFor(() -> {
            String shown = text(dialer.callStatusView) + "/" + text(dialer.calleeStatusView);
            if (!seen.contains(shown) && !shown.equals("/")) {
                seen.add(shown);
            }
            return shown.equals("Connected/Connected");
        }, 8000);
        // Calling lasts a second: a loaded machine may still be building the dialog then
        assertEquals("[Ringing../Established, Connected/Connected]", seen.toString().replace("Calling 555/555, ", ""));

        dialer.speakerButton.performClick();
        AudioManager audio = (AudioManager) dialer.getSystemService(Context.AUDIO_SERVICE);
        assertTrue(audio.isSpeakerphoneOn());
        assertEquals(R.drawable.ic_call_speaker_checked, shadowOf(dialer.speakerButton.getDrawable()).getCreatedFromResId());
        dialer.speakerButton.performClick();
        assertFalse(audio.isSpeakerphoneOn());

        dialer.dialpadButton.performClick();
        assertEquals(View.VISIBLE, dialer.dialpadLayout.getVisibility());
        touch(dialer.callView, R.id.one_in, R.id.hash_in);
        waitFor(() -> text(dialer.subStatusView).equals("DTMF 1#"), 3000);
        waitFor(() -> heard.get() && !text(dialer.durationView).equals("0:00 min"), 5000);

        call.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> dialer.callLogLines[0].matches("Unknown@555@.* 00 M:\\d\\d S"), 3000);
        assertFalse(call.isShowing());
        assertEquals("Call ended", text(dialer.statusView));
    }

    int sipPort;

    void farEnd(String message) throws Exception {
        try (DatagramSocket socket = new DatagramSocket()) {
            byte[] data = message.getBytes();
            socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), sipPort));
        }
    }

    @Test
    public void incomingCallRingsAndIsAnsweredHungUpRefusedOrCancelled() throws Exception {
        // a returning user's saved settings, with a SIP port that no other run holds
        try (DatagramSocket probe = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            sipPort = probe.getLocalPort();
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("SmoothDialer", 0).edit()
                .putString("dialer_settings", "111111\n1001\n4821\n\n\n" + sipPort + "\n\n").commit();
        GardeMex dialer = openDialer();
        shadowOf(dialer).clearNextStartedActivities();
        shadowOf(dialer).clearStartedServices();

        farEnd("INVITE 01711000111");
        waitFor(() -> text(dialer.statusView).equals("Incoming Call..01711000111"), 5000);
        assertEquals("01711000111", text(dialer.callerNumberView));
        assertEquals(RingtonePlayingService.class.getName(),
                shadowOf(dialer).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(dialer).getNextStartedActivity());
        AlertDialog ring = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ring.isShowing());
        ring.findViewById(R.id.incomingcallreceive).performClick();
        assertEquals(RingtonePlayingService.class.getName(),
                shadowOf(dialer).getNextStoppedService().getComponent().getClassName());
        waitFor(() -> text(dialer.callStatusView).equals("Connected"), 5000);
        farEnd("BYE");
        waitFor(() -> text(dialer.statusView).equals("Call disconnected"), 5000);

        farEnd("INVITE 01722000222");
        waitFor(() -> text(dialer.callerNumberView).equals("01722000222"), 5000);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).findViewById(R.id.incomingcallend).performClick();
        waitFor(() -> text(dialer.statusView).equals("Call ended"), 5000);

        // not on screen: the ring brings the app to the front
        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnPause(dialer);
        farEnd("INVITE 01733000333");
        waitFor(() -> text(dialer.statusView).equals("Incoming Call..01733000333"), 5000);
        assertEquals(MainActivity.class.getName(), shadowOf(dialer).getNextStartedActivity().getComponent().getClassName());
        farEnd("CANCEL");
        waitFor(() -> text(dialer.callStatusView).equals("Call cancelled"), 5000);
    }

    @Test
    public void optionsMenuOpensSettingsCallsIvrReconnectsAndBackAsks() {
        GardeMex dialer = openDialer();
        shadowOf(dialer).clearNextStartedActivities();
        shadowOf(dialer).clickMenuItem(1000);
        assertEquals(ProfileActivity.class.getName(), shadowOf(dialer).getNextStartedActivity().getComponent().getClassName());

        shadowOf(dialer).clickMenuItem(1002);
        waitFor(() -> text(dialer.subStatusView).equals("2000"), 3000);
        assertEquals("", dialer.dialLogLines[0]);
        dialer.onBackPressed();
        waitFor(() -> text(dialer.statusView).equals("Call ended"), 3000);

        shadowOf(dialer).clickMenuItem(1001);
        waitFor(() -> text(dialer.statusView).equals("Registered"), 3000);

        dialer.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit?", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !ask.isShowing(), 3000);
    }

    @Test
    public void exitEndsTheCallStopsTheEngineAndEndsTheProcess() {
        GardeMex dialer = openDialer();
        touch(dialer.getWindow().getDecorView(), R.id.five, R.id.call);
        waitFor(() -> text(dialer.callStatusView).equals("Connected"), 8000);
        SecurityManager host = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission permission) {
            }

            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            shadowOf(dialer).clickMenuItem(1005);
            fail("the process goes on");
        } catch (SecurityException e) {
            assertEquals("exit 1", e.getMessage());
        } finally {
            System.setSecurityManager(host);
        }
        assertFalse(GardeMex.dialer.running);
        waitFor(() -> text(dialer.statusView).equals("Call ended"), 3000);
    }

    @Test
    public void sendingServiceBroadcastsEngineStatus() {
        GardeMex dialer = openDialer();
        Intent start = shadowOf(main).getNextStartedService();
        String[] response = new String[1];
        dialer.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                response[0] = intent.getStringExtra("response");
            }
        }, new IntentFilter("SOME_ACTION"), Context.RECEIVER_NOT_EXPORTED);
        Robolectric.buildService(SendingService.class, start).create().startCommand(0, 1);
        waitFor(() -> response[0] != null, 5000);
        assertTrue(response[0].contains("\nRegistered\n"));
        assertTrue(response[0].endsWith(text(dialer.footerView)));
    }
}
