/*
 * Runs the main dialpad screen of a voice dialer whose call handling lives in native code reached
 * through JNI. onCreate restores account settings and the two call logs from SharedPreferences,
 * fetches a username and password over HTTP when none are stored, initialises the native dialer
 * and a VoiceEngine, then picks between reconnecting, the settings screen or an operator-code
 * prompt. A background thread started by onCreate posts statusUpdateTask to the UI thread every
 * 100 ms, and applyDialerResponse turns a newline-separated status string into view texts, the
 * call state, saved settings and call-duration log entries. Touches on the dialpad edit the number
 * field, while touches on the in-call keypads send DTMF through the native side. Many values are
 * public static fields, so other screens share them with this Activity.
 */
package com.GardeMex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Date;
import java.util.concurrent.FutureTask;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Serves as its own touch listener for every key view and as the Runnable of the status-poll
 * thread, so onTouch and run belong to the same instance that owns the views they use.
 */
public class GardeMex extends Activity implements View.OnTouchListener, Runnable {

    /**
     * Main dialpad keys from the activity layout; every key except zero is routed to onTouch,
     * which inserts its character at the cursor.
     */
    LinearLayout keyOne, keyTwo, keyThree, keyFour, keyFive, keySix,
            keySeven, keyEight, keyNine, keyStar, keyZero, keyHash;
    LinearLayout addButton, callButton, deleteButton;

    /**
     * Keypad of the outgoing-call view, bound by init_calling; onTouch maps their ids to DTMF
     * digits.
     */
    LinearLayout inCallKeyOne, inCallKeyTwo, inCallKeyThree, inCallKeyFour, inCallKeyFive, inCallKeySix,
            inCallKeySeven, inCallKeyEight, inCallKeyNine, inCallKeyStar, inCallKeyZero, inCallKeyHash;

    /**
     * Created in onCreate once settings are loaded; placeCall, acceptIncomingCall, exitApp and
     * onDestroy all use it, so those must run after onCreate.
     */
    public static VoiceEngine dialer = null;
    /**
     * Overwritten from the sixth stored settings line, keeping only its digits, so a blank line
     * there becomes "0".
     */
    public static String sipPort = "5060";
    /**
     * Holds the seventh status line; it is stored here but never shown by this class.
     */
    public static String durationText = "0.0";
    public static String footerText = "";
    public static String statusCopy = "";
    /**
     * Seventh line of the stored settings string and of the string handed to the native side on
     * reconnect.
     */
    public static String balanceUrlSetting = "";
    public static String smsUrl = "";
    public static String balanceUrl = "";
    public static String sipServer = "";
    /**
     * Holds "name@number@time" for the last dialled non-IVR number; an empty value makes
     * logCallDuration write nothing.
     */
    public static String callInfo = "";
    public static String password = "";
    public static String phoneNumber = "";
    public static String statusText = "";
    public static String subStatusText = "";
    public static String username = "";

    /**
     * Starts at 3 and is replaced by bits 8 and 9 of a kind-1 status code, so it only ever holds 0
     * to 3.
     */
    public static long settingsMode = 3;
    /**
     * A negative value means no account; saveSettings and reconnect then write an empty first line
     * instead of the number.
     */
    public static long accountId = -1;

    /**
     * Read when the class loads to decide whether the native libraries are loaded, in onCreate to
     * choose between the account flow and restoring a saved contact, and by the delete key, which
     * sets it back to true.
     */
    public static boolean isDialerMode = true;
    public static boolean optionSound = true;
    public static boolean optionVibrate = true;
    public static boolean dialpadShown = false;
    public static boolean callConnected = false;
    /**
     * Set to 1 only after onCreate has fetched credentials from the server.
     */
    public static int authState = 0;

    public static boolean incomingCallAnswered = false;
    public static String lastName = "";
    public static String savedContactName = "";
    public static String savedContactNumber = "";

    /**
     * Static so code outside this instance can reach the number field; onCreate assigns it, so it
     * is null before the first onCreate.
     */
    public static EditText phoneNumberInput = null;
    
    /**
     * Points at the most recently created instance; onCreate sets it and nothing here clears it.
     */
    public static GardeMex instance = null;
    
    Context context;
    Dialog callDialog;
    View callView;
    
    /**
     * Caps both log arrays and the number of lines loadLogs reads back, so each log holds at most
     * 30 entries.
     */
    public final int logSize = 30;
    private final int initialState = 1;

    public static Bitmap contactBitmap;

    private Activity activity;

    public String pendingName = "";
    public String pendingNumber = "";
    EditText operatorCodeInput = null;

    LinearLayout incomingKeyOne, incomingKeyTwo, incomingKeyThree, incomingKeyFour, incomingKeyFive, incomingKeySix,
            incomingKeySeven, incomingKeyEight, incomingKeyNine, incomingKeyStar, incomingKeyZero, incomingKeyHash,
            incomingReceiveButton, incomingEndButton;

    TextView balanceView;
    TextView statusView;
    TextView titleView;
    TextView footerView;
    TextView durationView;
    TextView callStatusView;
    TextView calleeStatusView;
    TextView callerNameView;
    TextView callerNumberView;

    ImageView contactImageView;
    TextView subStatusView;
    ImageView speakerButton;
    ImageView dialpadButton;
    public static TextView contactNameView;
    LinearLayout dialpadLayout;
    ScrollView callScrollView;

    /**
     * Index 0 is the newest entry; logCallDuration and placeCall shift entries towards the end and
     * drop the one at index 29.
     */
    public String[] callLogLines = new String[logSize];
    public String[] dialLogLines = new String[logSize];

    /**
     * Single digit taken from the second status line; bit 0 mutes the engine and onBackPressed
     * treats any of the low three bits as a call in progress.
     */
    private int callState = 0;
    /**
     * Built during Activity construction on the main thread, so tasks posted to it from the poll
     * thread run on the UI thread where view updates are allowed.
     */
    private final Handler timerHandler = new Handler();
    private final Handler uiHandler = new Handler();
    private final int msgUpdate = 1;
    private final int msgRefresh = 2;
    /**
     * Posted by run every 100 ms; it receives this instance so it can reach the views and methods
     * here.
     */
    private Runnable statusUpdateTask = new CallStatusUpdater(this);
    private Runnable callTimerTask = new CallTimerUpdater(this);
    /**
     * Started at the end of onCreate and interrupted in onDestroy, which is what ends its loop.
     */
    private Thread statusPollThread;

    static {
        // The static initialisers above have already run, so isDialerMode is true here; any
        // Exception while loading is swallowed and the class still loads.
        try {
            if (isDialerMode) {
                System.loadLibrary("g729");
                System.loadLibrary("DialerAgent");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the IVR number; placeCall compares against it to keep IVR calls out of the dial log,
     * and the IVR menu item dials it.
     */
    private native String GetIVRNoJNI();

    /**
     * Starts an outgoing call to the cleaned number given by placeCall.
     */
    private native void CallJNI(String str);

    private native void EndCallJNI();

    /**
     * Sends one keypad character on the active call; onTouch calls it on key release.
     */
    private native void SendDTMFJNI(String dtmf);

    /**
     * Backs getSmsUrl; the value comes only from the native side.
     */
    private static native String GetSMSURLJNI();

    private native static String GetBalanceURLStrJNI();

    /**
     * Copies the string into a builder and removes one position, so removeCharAt(2, "12345")
     * yields "1245"; an index outside the string throws, which is why the delete key checks for a
     * negative index first.
     */
    public static String removeCharAt(int i, String s) {
        StringBuilder sb = new StringBuilder(s);
        sb.deleteCharAt(i);
        return sb.toString();
    }

    /**
     * Prepends one entry built from callInfo and the duration, then rewrites the whole call log in
     * preferences; 3725 seconds gives hours 1, minutes 2, seconds 5 and the suffix "1 H:02 M:05
     * S", while 65 seconds gives "01 M:05 S" because the hours part is left out below one hour and
     * hours are never zero-padded.
     */
    private void logCallDuration(int totalSeconds) {
        // Nothing is logged for an IVR call, where placeCall leaves callInfo empty, or for a
        // duration of zero or less.
        if (callInfo.length() <= 0 || totalSeconds <= 0) {
            return;
        }
        try {
            // Walks from the end so each slot takes its neighbour's value before that neighbour is
            // overwritten; the entry at index 29 is lost.
            for (int i = logSize - 1; i > 0; i--) {
                callLogLines[i] = callLogLines[i - 1];
            }
            int hours = totalSeconds / 3600;
            int minutes = totalSeconds % 3600 / 60;
            int seconds = totalSeconds % 60;
            String timeStr = "";
            if (hours > 0) {
                timeStr = hours + " H:";
            }
            if (minutes < 10) {
                timeStr = timeStr + "0";
            }
            String timeStr2 = timeStr + minutes + " M:";
            if (seconds < 10) {
                timeStr2 = timeStr2 + "0";
            }
            callLogLines[0] = callInfo + " " + (timeStr2 + seconds + " S");
            // Joins only non-empty entries with a newline each, which is the same layout loadLogs
            // splits when reading "call_log".
            String joinedStr = "";
            for (int i2 = 0; i2 < logSize; i2++) {
                if (callLogLines[i2] != null && callLogLines[i2].length() > 0) {
                    joinedStr = joinedStr + callLogLines[i2] + "\n";
                }
            }
            // Any failure while building or saving the entry is swallowed, so the in-memory log
            // may then differ from the stored one.
            getSharedPreferences("SmoothDialer", MODE_PRIVATE).edit().putString("call_log", joinedStr).commit();
        } catch (Exception e) {
        }
    }

    /**
     * An empty number only registers this instance with CallLogActivity; otherwise the number is
     * cleaned, logged unless it is the IVR number, dialled through the native side, and a
     * non-cancellable in-call dialog with its own keypad is shown.
     */
    private void placeCall(String toMake) {
    	if(toMake.length() <= 0) {
    		CallLogActivity.dialerInstance = this;
    	}
    	else {
	        // Removes dashes and spaces, so "12-34 56" becomes "123456" before it is compared,
	        // logged and dialled.
	        String num = toMake.replace("-", "").replace(" ", "");
	        // Cleared first so that an IVR call leaves it empty and its duration is not written to
	        // the call log.
	        callInfo = "";
	        
	        try {
	        	// The IVR number is not written to the dial log
	        	if (num.compareTo(GetIVRNoJNI()) != 0) {
		            // Uses the name shown above the number field, filled by a contact pick or a
		            // saved contact, and falls back to "Unknown".
		            if (contactNameView.getText().toString().length() > 0) {
		                callInfo = callInfo + contactNameView.getText().toString() + "@";
		               
		            } else {
		                callInfo = callInfo + "Unknown@";		                
		            }
		            // For an unnamed 123456 the entry reads "Unknown@123456@" followed by the
		            // formatted current time.
		            callInfo = callInfo + num + "@";
		            callInfo = callInfo + DateFormat.format("dd MMM hh:mm A", new Date().getTime()).toString();
		            for (int i = logSize - 1; i > 0; i--) {
		                dialLogLines[i] = dialLogLines[i - 1];
		            }
		            dialLogLines[0] = callInfo;
		            
		            // Persists the dial log in the same newline-joined layout that loadLogs reads
		            // back under "dial_log".
		            String joinedStr = "";
		            for (int i2 = 0; i2 < logSize; i2++) {
		                if (dialLogLines[i2] != null && dialLogLines[i2].length() > 0) {
		                    joinedStr = joinedStr + dialLogLines[i2] + "\n";
		                }
		            }
		            getSharedPreferences("SmoothDialer", MODE_PRIVATE).edit().putString("dial_log", joinedStr).commit();
		        }
	        } catch(Exception pe) {}
	
	        // Each outgoing call starts with the speakerphone off, whatever state the previous
	        // call left.
	        dialer.setSpeakerphone(false);
	        CallJNI(num.trim());
	
	        // The outgoing-call view carries the *_in keypad ids, which init_calling binds to
	        // onTouch for DTMF.
	        callView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.calling_form_incoming, null);
	        init_calling(callView);
	
	        durationView = (TextView) callView.findViewById(R.id.duration);
	        callStatusView = (TextView) callView.findViewById(R.id.callstatus);
	        calleeStatusView = (TextView) callView.findViewById(R.id.calleestatus);
	        
	        contactImageView = (ImageView) callView.findViewById(R.id.contactimage);
	        callerNameView = (TextView) callView.findViewById(R.id.callernameTextview);
	        callerNumberView = (TextView) callView.findViewById(R.id.callermobilenumberTextview);
	        speakerButton = (ImageView) callView.findViewById(R.id.speker_internal);
	        dialpadButton = (ImageView) callView.findViewById(R.id.dialpad_internal);
	        dialpadLayout = (LinearLayout) callView.findViewById(R.id.dialpadLayout);
	        callScrollView = (ScrollView) callView.findViewById(R.id.scrollViewCalling);
	        // The keypad starts hidden and dialpadShown is reset with it, so the toggle listener
	        // starts from the same state as the view.
	        dialpadLayout.setVisibility(View.GONE);
	        GardeMex.dialpadShown = false;
	        
	        this.speakerButton.setOnClickListener(new SpeakerToggleListener(this));
	        this.dialpadButton.setOnClickListener(new DialpadToggleListener(this));
	        // Shows the contact bitmap only when one is set; otherwise the layout's own image
	        // stays.
	        if (contactBitmap != null) {
	            contactImageView.setImageBitmap(contactBitmap);
	        }
	        // Not cancellable, so the back key cannot dismiss the dialog while a call runs; only
	        // its End Call button, handled by CallDialogListener, closes it.
	        AlertDialog callAlert = new AlertDialog.Builder(this).setTitle(R.string.app_name).setView(callView).setIcon(R.drawable.icon).setCancelable(false).setPositiveButton("End Call", new CallDialogListener(this)).create();
	
	        callAlert.show();
    	}
    }

    // Asks "Do you want to exit?" on the given screen, with its own Yes and No listeners
    public static void askToExit(Activity screen, DialogInterface.OnClickListener yes, DialogInterface.OnClickListener no) {
        // Builds the same dialog as onBackPressed, but lets the caller supply both button
        // listeners.
        new AlertDialog.Builder(screen).setCancelable(true).setTitle("Confirmation").setIcon(R.drawable.icon)
                .setInverseBackgroundForced(true).setMessage("Do you want to exit?")
                .setPositiveButton("Yes", yes).setNegativeButton("No", no).create().show();
    }

    /**
     * Asks the native side on every call and also stores the answer in the static smsUrl.
     */
    public static String getSmsUrl() {
        smsUrl = GetSMSURLJNI();
        return smsUrl;
    }

    /**
     * Asks the native side on every call and also stores the answer in the static balanceUrl.
     */
    public static String getBalanceUrl() {
        balanceUrl = GetBalanceURLStrJNI();
        return balanceUrl;
    }

    /**
     * Clears both log arrays to empty strings, then splits the stored "call_log" and "dial_log"
     * strings on newlines; a newline is appended first so a last line with no newline still
     * closes, blank lines are skipped, and reading stops after 30 entries, so "a\n\nb" fills only
     * slots 0 and 1.
     */
    private void loadLogs() {
        for (int i = 0; i < logSize; i++) {
            callLogLines[i] = "";
        }
        for (int i2 = 0; i2 < logSize; i2++) {
            dialLogLines[i2] = "";
        }
        String joinedStr = getSharedPreferences("SmoothDialer", MODE_PRIVATE).getString("call_log", "");
        if (joinedStr != null && joinedStr.length() > 0) {
            String joinedStr2 = joinedStr + "\n";
            int count = 0;
            int startIndex = 0;
            for (int c = 0; c < joinedStr2.length() && count < logSize; c++) {
                if (joinedStr2.charAt(c) == '\n') {
                    String line = joinedStr2.substring(startIndex, c).trim();
                    if (line.length() > 0) {
                        callLogLines[count] = line;
                        count++;
                    }
                    startIndex = c + 1;
                }
            }
        }
        String joinedStr3 = getSharedPreferences("SmoothDialer", MODE_PRIVATE).getString("dial_log", "");
        if (joinedStr3 != null && joinedStr3.length() > 0) {
            String joinedStr4 = joinedStr3 + "\n";
            int count2 = 0;
            int startIndex2 = 0;
            for (int c2 = 0; c2 < joinedStr4.length() && count2 < logSize; c2++) {
                if (joinedStr4.charAt(c2) == '\n') {
                    String line2 = joinedStr4.substring(startIndex2, c2).trim();
                    if (line2.length() > 0) {
                        dialLogLines[count2] = line2;
                        count2++;
                    }
                    startIndex2 = c2 + 1;
                }
            }
        }
    }

    /**
     * Writes the seven settings lines in the order onCreate parses them: account id (empty when
     * negative), username, password, phone number, SIP server, port and balance URL, each followed
     * by a newline.
     */
    void saveSettings() {
        String configStr = "";
        if (accountId >= 0) {
            configStr = String.valueOf(accountId);
        }
        String configStr2 = configStr + "\n" + username + "\n" + password + "\n" + phoneNumber + "\n" + sipServer;
        getSharedPreferences("SmoothDialer", MODE_PRIVATE).edit().putString("dialer_settings", configStr2 + "\n" + sipPort + "\n" + balanceUrlSetting + "\n").commit();
    }

    public native int InitDialerJNI();

    public native boolean OnDialerExitJNI();

    public native int OnRecordJNI(byte[] bArr, int i);

    public native void ReConnectJNI(byte[] bArr, int i);

    public native int GetPlayBufferJNI(byte[] bArr);
    
    public native void IncomingCallEndJNI();

    public native void IncomingCallReceiveJNI();

    public native String GetCurrentViewStrJNI();

    /**
     * Kept in its own preferences file, which onCreate reads back with a default of 3.
     */
    public final void saveVoiceSettings() {
        getSharedPreferences("mTelDialervoice", MODE_PRIVATE).edit().putInt("voice_settings", AppSettings.voiceConfigValue).commit();
    }

    // Each line of the status string carries one field, chosen by the line's index
    public final void applyDialerResponse(String str) {
    	// Saving the title lets onCreate restore it from "savedname" on the next start.
    	if (AppSettings.titleName != null) {
            getSharedPreferences("SmoothDialer", MODE_PRIVATE).edit().putString("savedname", AppSettings.titleName).commit();
        }
        titleView.setText(AppSettings.titleName);    
        
        // Appending a newline closes the last field, so a string without a trailing newline still
        // has all its lines processed.
        String lines = str + '\n';
        int startIndex = 0;
        int i = 0;
        for (int i2 = 0; i2 < lines.length(); i2++) {
            if (lines.charAt(i2) == '\n') {
                String str2 = "";
                if (i2 > startIndex) {
                    str2 = lines.substring(startIndex, i2).trim();
                }
                startIndex = i2 + 1;
                // For the first line every digit is gathered into one number and other characters
                // are skipped, so "7-85" is read as 785; its low four bits pick the kind of event.
                if (i == 0 && str2.length() > 0) {
                    long j = 0;
                    for (int i3 = 0; i3 < str2.length(); i3++) {
                        if (str2.charAt(i3) >= '0' && str2.charAt(i3) <= '9') {
                            j = (j * 10) + (str2.charAt(i3) - '0');
                        }
                    }
                    // For 785 (hex 311) the kind is 1, settingsMode becomes (785 >> 8) & 3 = 3,
                    // and bit 4 is set, so the settings are saved too.
                    if (1 == (15 & j)) {
                        settingsMode = (j >> 8) & 3;
                        if ((16 & j) != 0) {
                            saveSettings();
                        }
                    } else if (2 == (j & 15)) {
                        logCallDuration((int) ((j >> 8) & 4194303));
                    }
                } else if (1 == i && str2.length() > 0) {
                    // Takes only the first character of the second line, so "1" gives state 1,
                    // which mutes the engine through bit 0.
                    callState = str2.charAt(0) - '0';
                    if (dialer != null) {
                        dialer.setMuted((callState & 1) == 1);
                    }
                } else if (2 != i) {
                    if (3 == i) {
                    	// A status such as "Incoming Call#1234" stores the text after the first
                    	// '#' as the incoming number.
                    	if ((str2.contains("Incoming Call") && str2.contains("#"))){
	                       Log.e("jdoe", "jdoe incoming call: " + str2);
	                       String[] callParts = str2.split("#");   
	                       AppSettings.incomingNumber = callParts[1];
                        }
                        // Each '#' is shown as "..", and the same text is kept in statusCopy and
                        // statusText for other screens.
                        statusView.setText(str2.replace("#", ".."));
                        statusCopy = str2.replace("#", "..");
                        statusText = statusCopy;
                    } else if (4 == i) {
                        // Turns the two characters backslash and n into a real line break before
                        // showing the sub-status.
                        subStatusView.setText(str2.replace("\\n", "\n"));
                        subStatusText = str2.replace("\\n", "\n");
                    } else if (5 == i) {

                        // Only an error text changes the balance view here; any other sixth line
                        // leaves it untouched.
                        if (str2.contains("Error")) {
                            balanceView.setText("balance: n/a");
                        }

                    } else if (6 == i) {
                        durationText = str2;
                    } else if (7 == i) {
                        footerView.setText(str2);
                        footerText = str2;
                    }
                }
                // Counts every line, blank ones included, so each field keeps its position even
                // when an earlier line is empty.
                i++;
            }
        }
    }

    /**
     * Stops the audio engine and the ringtone service, tells the native side the dialer is
     * exiting, waits one second, then ends the whole process with status 1.
     */
    public final void exitApp() {
        dialer.stop();

        stopService(new Intent(this, RingtonePlayingService.class));
        OnDialerExitJNI();
        try {
            Thread.sleep(1000L);
        } catch (Exception e) {
        }
        System.exit(1);
    }

    // Keeps the voice setting and hands the new settings to the engine
    public final void applySettings() {
        saveVoiceSettings();
        reconnect();
    }

    /**
     * Returns the value last read from the second status line; it stays 0 until a status with that
     * line arrives.
     */
    public final int getCallState() {
        return callState;
    }

    /**
     * Builds the same seven-line settings string as saveSettings, hands its bytes and length to
     * the native side, then starts a new balance fetch.
     */
    public final void reconnect() {
        String configStr = "";
        if (accountId >= 0) {
            configStr = String.valueOf(accountId);
        }
        String configStr2 = configStr + "\n" + username + "\n" + password + "\n" + phoneNumber + "\n" + sipServer;
        String configStr3 = configStr2 + "\n" + sipPort + "\n" + balanceUrlSetting + "\n";
        Log.e("jdoe", "jdoe-> ---- " + configStr3.length());
        ReConnectJNI(configStr3.getBytes(), configStr3.length());
        new BalanceFetchTask(this).execute();
    }

    /**
     * Stops any ringtone, ends the call on the native side and refreshes the balance.
     */
    public final void endCall() {
        stopService(new Intent(this, RingtonePlayingService.class));
        EndCallJNI();
        new BalanceFetchTask(this).execute();
    }

    /**
     * Shows a non-cancellable dialog for a call coming in, whose keypad uses the *_into ids bound
     * by init_calling_incoming; the receive and end buttons get their listeners only after the
     * dialog is shown, and its Ok button is handled by EndCallConfirmListener.
     */
    public final void showIncomingCall() {   
    	callView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.calling_form, null);     
        
        init_calling_incoming(callView);
        durationView = (TextView)callView.findViewById(R.id.duration);
        callStatusView = (TextView)callView.findViewById(R.id.callstatus);
        calleeStatusView = (TextView)callView.findViewById(R.id.calleestatus);
        
        contactImageView = (ImageView)callView.findViewById(R.id.contactimage);
        callerNameView = (TextView)callView.findViewById(R.id.callernameTextview);
        callerNumberView = (TextView)callView.findViewById(R.id.callermobilenumberTextview);
        speakerButton = (ImageView)callView.findViewById(R.id.speker_internal);
        dialpadButton = (ImageView)callView.findViewById(R.id.dialpad_internal);
        dialpadLayout = (LinearLayout)callView.findViewById(R.id.dialpadLayout);
        callScrollView = (ScrollView)callView.findViewById(R.id.scrollViewCalling);
        dialpadLayout.setVisibility(View.GONE);
        dialpadShown = false;
        incomingReceiveButton = (LinearLayout)callView.findViewById(R.id.incomingcallreceive);
        incomingEndButton = (LinearLayout)callView.findViewById(R.id.incomingcallend);
        // The receive button is made visible so the user can answer from this view.
        incomingReceiveButton.setVisibility(View.VISIBLE);
	    
        speakerButton.setOnClickListener(new SpeakerTurnOffListener(this));
        dialpadButton.setOnClickListener(new DialpadTabListener(this));
        
        if (contactBitmap != null) {
        	contactImageView.setImageBitmap(contactBitmap);
        }
        
        callDialog = new AlertDialog.Builder(this)
        .setTitle(R.string.app_name)
        .setView(callView)
        .setIcon(R.drawable.icon)
        .setCancelable(false)
        .setPositiveButton("Ok", new EndCallConfirmListener(this))
        .create();
        
        callDialog.show();
        
        incomingReceiveButton.setOnClickListener(new IncomingCallReceiveListener(this));
        incomingEndButton.setOnClickListener(new IncomingCallEndListener(this));
    }

    /**
     * Stops the ringtone before answering and turns the speakerphone off, matching what placeCall
     * does for outgoing calls.
     */
    public final void acceptIncomingCall() {
        stopService(new Intent(this, RingtonePlayingService.class));
        
        Log.w("test","speaker when receiving call");
        dialer.setSpeakerphone(false);
	    IncomingCallReceiveJNI();
    }

    /**
     * Finds the twelve keys of the outgoing-call keypad and routes them to onTouch, which sends
     * DTMF on release; a missing id here would throw when the listener is set.
     */
    public void init_calling(View callView) {
        inCallKeyOne = (LinearLayout) callView.findViewById(R.id.one_in);
        inCallKeyOne.setOnTouchListener(this);

        inCallKeyTwo = (LinearLayout) callView.findViewById(R.id.two_in);
        inCallKeyTwo.setOnTouchListener(this);

        inCallKeyThree = (LinearLayout) callView.findViewById(R.id.three_in);
        inCallKeyThree.setOnTouchListener(this);

        inCallKeyFour = (LinearLayout) callView.findViewById(R.id.four_in);
        inCallKeyFour.setOnTouchListener(this);

        inCallKeyFive = (LinearLayout) callView.findViewById(R.id.five_in);
        inCallKeyFive.setOnTouchListener(this);

        inCallKeySix = (LinearLayout) callView.findViewById(R.id.six_in);
        inCallKeySix.setOnTouchListener(this);

        inCallKeySeven = (LinearLayout) callView.findViewById(R.id.seven_in);
        inCallKeySeven.setOnTouchListener(this);

        inCallKeyEight = (LinearLayout) callView.findViewById(R.id.eight_in);
        inCallKeyEight.setOnTouchListener(this);

        inCallKeyNine = (LinearLayout) callView.findViewById(R.id.nine_in);
        inCallKeyNine.setOnTouchListener(this);

        inCallKeyStar = (LinearLayout) callView.findViewById(R.id.star_in);
        inCallKeyStar.setOnTouchListener(this);

        inCallKeyZero = (LinearLayout) callView.findViewById(R.id.zero_in);
        inCallKeyZero.setOnTouchListener(this);

        inCallKeyHash = (LinearLayout) callView.findViewById(R.id.hash_in);
        inCallKeyHash.setOnTouchListener(this);
    }

    /**
     * Same binding for the incoming-call keypad, whose ids end in "_into" and share their onTouch
     * cases with the "_in" keys.
     */
    public void init_calling_incoming(View callView) {
        incomingKeyOne = (LinearLayout) callView.findViewById(R.id.one_into);
        incomingKeyOne.setOnTouchListener(this);

        incomingKeyTwo = (LinearLayout) callView.findViewById(R.id.two_into);
        incomingKeyTwo.setOnTouchListener(this);

        incomingKeyThree = (LinearLayout) callView.findViewById(R.id.three_into);
        incomingKeyThree.setOnTouchListener(this);

        incomingKeyFour = (LinearLayout) callView.findViewById(R.id.four_into);
        incomingKeyFour.setOnTouchListener(this);

        incomingKeyFive = (LinearLayout) callView.findViewById(R.id.five_into);
        incomingKeyFive.setOnTouchListener(this);

        incomingKeySix = (LinearLayout) callView.findViewById(R.id.six_into);
        incomingKeySix.setOnTouchListener(this);

        incomingKeySeven = (LinearLayout) callView.findViewById(R.id.seven_into);
        incomingKeySeven.setOnTouchListener(this);

        incomingKeyEight = (LinearLayout) callView.findViewById(R.id.eight_into);
        incomingKeyEight.setOnTouchListener(this);

        incomingKeyNine = (LinearLayout) callView.findViewById(R.id.nine_into);
        incomingKeyNine.setOnTouchListener(this);

        incomingKeyStar = (LinearLayout) callView.findViewById(R.id.star_into);
        incomingKeyStar.setOnTouchListener(this);

        incomingKeyZero = (LinearLayout) callView.findViewById(R.id.zero_into);
        incomingKeyZero.setOnTouchListener(this);

        incomingKeyHash = (LinearLayout) callView.findViewById(R.id.hash_into);
        incomingKeyHash.setOnTouchListener(this);
    }

    /**
     * Stops the ringtone and rejects or ends the incoming call on the native side.
     */
    public final void endIncomingCall() {
        stopService(new Intent(this, RingtonePlayingService.class));
        IncomingCallEndJNI();
    }

    /**
     * For request code 1 with RESULT_OK, uses the last segment of the returned URI as the row id
     * in the phone table, keeps only the digits of its "data1" column, and fills the name and
     * number fields from the first row that has any digits; "+1 (555) 010" becomes "1555010".
     */
    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        if (reqCode == 1) {
            if (resCode == RESULT_OK) {
                String id = data.getData().getLastPathSegment();
                Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "_id=?", new String[]{id}, null);
                if (cursor.moveToFirst()) {
                    do {
                        int numberIndexer = cursor.getColumnIndex("data1");
                        int nameIndexer = cursor.getColumnIndex("display_name");
                        String number = numberIndexer < 0 ? "" : cursor.getString(numberIndexer);
                        String name = nameIndexer < 0 ? "" : cursor.getString(nameIndexer);
                        String numberOnly = "";
                        for (int i = 0; i < number.length(); i++) {
                            if (number.charAt(i) >= '0' && number.charAt(i) <= '9') {
                                numberOnly = numberOnly + number.charAt(i);
                            }
                        }
                        // A row whose number has no digits is passed over; the cursor is closed
                        // both on this early return and after the loop.
                        if (numberOnly.length() > 0) {
                            contactNameView.setText(name);
                            phoneNumberInput.setText(numberOnly);
                            cursor.close();
                            return;
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
    }

    /**
     * While any of the low three bits of the call state are set, back ends the call instead of
     * asking to exit.
     */
    @Override
    public void onBackPressed() {
        if ((getCallState() & 7) != 0) {
            endCall();
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setTitle("Confirmation");
        alertDialogBuilder.setIcon(R.drawable.icon);
        alertDialogBuilder.setInverseBackgroundForced(true);
        alertDialogBuilder.setMessage("Do you want to exit?");
        // The Yes and No buttons use DialogCancelListener and DialogDismissListener with this
        // instance.
        alertDialogBuilder.setPositiveButton("Yes", new DialogCancelListener(this));
        alertDialogBuilder.setNegativeButton("No", new DialogDismissListener(this));
        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * Order matters here: settings and logs are loaded before the credential fetch, which is done
     * before the native dialer and VoiceEngine are created, and the account branch, poll thread
     * and balance fetch come last.
     */
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // The taller layout is used when the stored screen height is above 500 pixels.
        if (MainActivity.screenHeight > 500) {
            setContentView(R.layout.arrowspage_large);
        } else {
            setContentView(R.layout.arrowspage_small);
        }

        context = this;
        activity = this;
        instance = this;

        // Marks the dialer as on screen; onPause and onResume keep this flag in step afterwards.
        AppSettings.dialerVisible = true;
        AppSettings.voiceConfigValue = getSharedPreferences("mTelDialervoice", MODE_PRIVATE).getInt("voice_settings", 3);

        final int h = getWindowManager().getDefaultDisplay().getHeight();
        phoneNumberInput = (EditText) findViewById(R.id.contactNo);
        phoneNumberInput.setOnClickListener(new HideKeyboardClickListener(this));
        phoneNumberInput.setOnTouchListener(new HideKeyboardTouchListener(this));
        
        // On displays taller than 600 pixels the number field uses 25sp text.
        if (h > 600) {
            phoneNumberInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f);
        }
        balanceView = (TextView) findViewById(R.id.balance);
        statusView = (TextView) findViewById(R.id.status);
        titleView = (TextView) findViewById(R.id.title);
        footerView = (TextView) findViewById(R.id.footer);
        contactNameView = (TextView) findViewById(R.id.contactName);
        subStatusView = (TextView) findViewById(R.id.subStatus);
        keyOne = (LinearLayout) findViewById(R.id.one);
        keyOne.setOnTouchListener(this);
        keyTwo = (LinearLayout) findViewById(R.id.two);
        keyTwo.setOnTouchListener(this);
        keyThree = (LinearLayout) findViewById(R.id.three);
        keyThree.setOnTouchListener(this);
        keyFour = (LinearLayout) findViewById(R.id.four);
        keyFour.setOnTouchListener(this);
        keyFive = (LinearLayout) findViewById(R.id.five);
        keyFive.setOnTouchListener(this);
        keySix = (LinearLayout) findViewById(R.id.six);
        keySix.setOnTouchListener(this);
        keySeven = (LinearLayout) findViewById(R.id.seven);
        keySeven.setOnTouchListener(this);
        keyEight = (LinearLayout) findViewById(R.id.eight);
        keyEight.setOnTouchListener(this);
        keyNine = (LinearLayout) findViewById(R.id.nine);
        keyNine.setOnTouchListener(this);
        keyStar = (LinearLayout) findViewById(R.id.star);
        keyStar.setOnTouchListener(this);
        keyZero = (LinearLayout) findViewById(R.id.zero);
        // Zero is not routed to onTouch; it gets click and long-click listeners below instead.
        keyHash = (LinearLayout) findViewById(R.id.hash);
        keyHash.setOnTouchListener(this);
        addButton = (LinearLayout) findViewById(R.id.add);
        addButton.setOnTouchListener(this);
        callButton = (LinearLayout) findViewById(R.id.call);
        callButton.setOnTouchListener(this);
        deleteButton = (LinearLayout) findViewById(R.id.delete);
        deleteButton.setOnTouchListener(this);
        keyZero.setOnClickListener(new InsertZeroClickListener(this));
        keyZero.setOnLongClickListener(new InsertPlusLongClickListener(this));
        deleteButton.setOnClickListener(new DeleteDigitListener(this));
        deleteButton.setOnLongClickListener(new ClearInputLongClickListener(this));
        // Volume keys on this screen adjust the ring stream.
        setVolumeControlStream(AudioManager.STREAM_RING);
        try {
        	
        	// With hideOperatorCode the fixed default code is used; otherwise accountId stays -1
        	// until a stored first line replaces it.
        	if(AppSettings.hideOperatorCode) accountId = AppSettings.defaultCode;
        	else accountId = -1;
            AppSettings.titleName = getSharedPreferences("SmoothDialer", MODE_PRIVATE).getString("savedname", "");
            // Every field is reset to its default first, so lines missing from the stored string
            // keep those defaults.
            balanceUrlSetting = "";
            phoneNumber = "";
            password = "";
            username = "";
            sipServer = "";
            sipPort = "5060";
            String joinedStr = getSharedPreferences("SmoothDialer", MODE_PRIVATE).getString("dialer_settings", "");
            if (joinedStr != null && joinedStr.length() > 0) {
                String joinedStr2 = joinedStr + "\n";
                int i = 0;
                int startIndex = 0;
                for (int c = 0; c < joinedStr2.length(); c++) {
                    if (joinedStr2.charAt(c) == '\n') {
                        String str = joinedStr2.substring(startIndex, c);
                        if (str == null) {
                            str = "";
                        }
                        String str2 = str.trim();
                        startIndex = c + 1;
                        long j = 0;
                        for (int i2 = 0; i2 < str2.length(); i2++) {
                            if (str2.charAt(i2) >= '0' && str2.charAt(i2) <= '9') {
                                j = (j * 10) + (str2.charAt(i2) - '0');
                            }
                        }
                        if (i == 0) {  if(AppSettings.hideOperatorCode) accountId = AppSettings.defaultCode;
                        	else       accountId = j;
                        } else if (i == 1) {
                            username = str2;
                        } else if (i == 2) {
                            password = str2;
                        } else if (i == 3) {
                            phoneNumber = str2;
                        } else if (i == 4) {
                            sipServer = str2;
                        } else if (i == 5) {
                            sipPort = String.valueOf(j);
                        } else if (i == 6) {
                            balanceUrlSetting = str2;
                        }
                        i++;
                    }
                }
            }
            // Runs inside the same try, so an exception while parsing settings also skips loading
            // the logs.
            loadLogs();
        } catch (Exception e) {
        }
        // Credentials are fetched from the server only when both the stored username and password
        // are empty.
        if("".equals(username) && "".equals(password))
        {
	        HttpClient httpClient = new DefaultHttpClient();
	       
	       try
	       {
	        
	        ResponseHandler<String> responseHandler_S = new BasicResponseHandler();	        
	        Log.e("Authenticate","hit url ");
	        // the request runs on a thread of its own (a current platform refuses network on the main thread); the start waits for its answer
	        FutureTask<String> request = new FutureTask<>(() -> httpClient.execute(new HttpGet(AppSettings.serverUrl + "/SoftSwitch/API/GetUserPass.jsp?authkey=AUTH_KEY_PLACEHOLDER"), responseHandler_S));
	        new Thread(request).start();
	        String userPass = request.get();
	        // Expects "user|pass"; a reply "u1|p1" gives username "u1" and password "p1", while a
	        // reply with no '|' sets the username and then fails on the password, leaving it empty
	        // and skipping the save and reconnect.
	        String[] parts = userPass.split("\\|");   
	        username = parts[0];
	        password = parts[1];
	        
	        Log.e("Authenticate","user: " +parts[0] );
	        authState = 1;
	        // Saved first so the next start finds the credentials, then sent to the native side.
	        saveSettings();
	        reconnect();
	        
	       }	catch(Exception ex) {
	    	   
	    	   Log.e("Auth:","authentication error: " + ex);
	       }
	}
        
        // The native dialer is initialised only after settings and credentials are loaded; its
        // return value is only logged.
        Log.e("jdoe", "jdoe-> " + InitDialerJNI());
        dialer = new VoiceEngine(this, getApplicationContext());
        dialer.setSpeakerphone(false);

        // A positive account id reconnects and opens the splash screen with request code 100; the
        // second branch is reached only with an id of zero or less, so there it depends on
        // hideOperatorCode alone; otherwise the user is asked for an operator code.
        if (isDialerMode) {
            if (accountId > 0) {
                reconnect();
                try {
                	startActivityForResult(new Intent(this, SplashActivity.class), 100);
                } catch (Exception e2) {
                }
            } else if (accountId > 0 && settingsMode != 3 || AppSettings.hideOperatorCode) {
                 SettingsActivity.appInstance = this;
                 startActivity(new Intent(this, SettingsActivity.class));
            } else {
                final View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.operator_form, null);
                Dialog dialog = new AlertDialog.Builder(this).setTitle("Enter operator code").setView(view).setNegativeButton("Cancel", null).setPositiveButton("Save", new CallNumberDialogListener(this)).create();
                operatorCodeInput = (EditText) view.findViewById(R.id.operator_code);
                String PrefixOperator_code = "";
                // With prefix mode on, the prompt shows the id without as many leading characters
                // as the prefix has, so prefix 99 and id 9912 show "12"; if the id is no longer
                // than the prefix the field stays empty.
                if(AppSettings.operatorPrefixMode && String.valueOf(accountId).length() > String.valueOf(AppSettings.operatorPrefix).length())
                {
                	PrefixOperator_code = String.valueOf(accountId).substring(String.valueOf(AppSettings.operatorPrefix).length());
                }
                if (accountId >= 0) {
                	
                	operatorCodeInput.setText(PrefixOperator_code);
                }
                dialog.show();
            }
        } else {
            // Outside dialer mode the saved contact name and number are restored and the cursor is
            // put after the number.
            contactNameView.setText(savedContactName);
            phoneNumberInput.setText(savedContactNumber);
            phoneNumberInput.setSelection(savedContactNumber.length());
        }
        Log.e("asmith", " " + phoneNumberInput.getSelectionStart());
        Log.e("asmith", " length: " + savedContactNumber.length());
        // The cursor is put at the end of whatever number the field holds, in every branch.
        phoneNumberInput.setSelection(phoneNumberInput.getText().toString().length());
        // The poll thread, a balance fetch and registration with CallLogActivity start only after
        // the views and the engine exist, since the posted updates and listeners use them.
        statusPollThread = new Thread(this);
        statusPollThread.start();
        new BalanceFetchTask(this).execute();
        CallLogActivity.dialerInstance = this;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        // Ids match the items built in onPrepareOptionsMenu: 1000 opens the profile screen through
        // the application context, which needs FLAG_ACTIVITY_NEW_TASK to start an Activity from
        // outside an Activity context.
        if (item.getItemId() == 1000) {
            Intent intent = new Intent(this.getApplicationContext(),ProfileActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.getApplicationContext().startActivity(intent);
            ret = true;
        } else {
            // 1001 reconnects, 1002 dials the IVR number, and any other id, such as 1005 for Exit,
            // ends the app.
            if (item.getItemId() == 1001) {
                reconnect();
            } else if (item.getItemId() == 1002) {
                placeCall(GetIVRNoJNI());
            } else {
                // When the native exit call returns true the code waits 500 ms before exitApp,
                // which calls the native exit again.
                if (OnDialerExitJNI()) {
                    try {
                        Thread.sleep(500, 0);
                    } catch (Exception e) {
                    }
                }
                exitApp();
            }
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    // the status poll and the audio engine that this screen started end with it
    @Override
    protected void onDestroy() {
        // Interrupting the sleeping thread makes its sleep throw, and run then returns.
        statusPollThread.interrupt();
        dialer.stop();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Lets other code see that the dialer is no longer on screen.
        AppSettings.dialerVisible = false;
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The menu is rebuilt each time it is about to show, so clearing it first keeps items from
        // piling up.
        menu.clear();
        menu.add(1, 1000, 0, "Settings").setIcon(R.drawable.settings);
        menu.add(2, 1001, 0, "Reconnect").setIcon(R.drawable.reconnect);
        menu.add(3, 1002, 0, "IVR").setIcon(R.drawable.ivr);
        menu.add(1, 1005, 0, "Exit").setIcon(R.drawable.exit);
        return true;
    }

    @Override
    protected void onResume() {
        AppSettings.dialerVisible = true;
        super.onResume();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Chooses by view id; main dialpad keys show the pressed background until release and then
        // insert their character at the cursor, while the in-call and incoming keys only send DTMF
        // on release.
        switch (v.getId()) {
            case R.id.one:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    keyOne.setBackgroundResource(R.drawable.button_default);
                    this.phoneNumberInput.getText().insert(this.phoneNumberInput.getSelectionStart(), "1");
                } else {
                    keyOne.setBackgroundResource(R.drawable.button_pressed);
                }
                break;
            case R.id.two:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    keyTwo.setBackgroundResource(R.drawable.button_default);
                    this.phoneNumberInput.getText().insert(this.phoneNumberInput.getSelectionStart(), "2");
                } else {
                    keyTwo.setBackgroundResource(R.drawable.button_pressed);
                }
                break;
            case R.id.three:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    keyThree.setBackgroundResource(R.drawable.button_default);
                    this.phoneNumberInput.getText().insert(this.phoneNumberInput.getSelectionStart(), "3");
                } else {
                    keyThree.setBackgroundResource(R.drawable.button_pressed);
                }
                break;
            case R.id.four:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    keyFour.setBackgroundResource(R.drawable.button_default);
                    this.phoneNumberInput.getText().insert(this.phoneNumberInput.getSelectionStart(), "4");
                } else {
                    keyFour.setBackgroundResource(R.drawable.button_pressed);
                }
                break;
            case R.id.five:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    keyFive.setBackgroundResource(R.drawable.button_default);
                    this.phoneNumberInput.getText().insert(this.phoneNumberInput.getSelectionStart(), "5");
                } else {
                    keyFive.setBackgroundResource(R.drawable.button_pressed);
                }
                break;
            case R.id.six:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    keySix.setBackgroundResource(R.drawable.button_default);
                    this.phoneNumberInput.getText().insert(this.phoneNumberInput.getSelectionStart(), "6");
                } else {
                    keySix.setBackgroundResource(R.drawable.button_pressed);
                }
                break;
            case R.id.seven:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    keySeven.setBackgroundResource(R.drawable.button_default);
                    this.phoneNumberInput.getText().insert(this.phoneNumberInput.getSelectionStart(), "7");
                } else {
                    keySeven.setBackgroundResource(R.drawable.button_pressed);
                }
                break;
            case R.id.eight:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    keyEight.setBackgroundResource(R.drawable.button_default);
                    this.phoneNumberInput.getText().insert(this.phoneNumberInput.getSelectionStart(), "8");
                } else {
                    keyEight.setBackgroundResource(R.drawable.button_pressed);
                }
                break;
            case R.id.nine:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    keyNine.setBackgroundResource(R.drawable.button_default);
                    this.phoneNumberInput.getText().insert(this.phoneNumberInput.getSelectionStart(), "9");
                } else {
                    keyNine.setBackgroundResource(R.drawable.button_pressed);
                }
                break;
            case R.id.star:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    keyStar.setBackgroundResource(R.drawable.button_default);
                    this.phoneNumberInput.getText().insert(this.phoneNumberInput.getSelectionStart(), "*");
                } else {
                    keyStar.setBackgroundResource(R.drawable.button_pressed);
                }
                break;
            case R.id.zero:
                // Zero is not registered for touch events, so this case only runs if another view
                // with the same id is bound here.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    deleteButton.setBackgroundResource(R.drawable.button_default);
                    break;
                }
                break;
            case R.id.hash:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    keyHash.setBackgroundResource(R.drawable.button_default);
                    this.phoneNumberInput.getText().insert(this.phoneNumberInput.getSelectionStart(), "#");
                } else {
                    keyHash.setBackgroundResource(R.drawable.button_pressed);
                }
                break;
            case R.id.add:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    addButton.setBackgroundResource(R.drawable.button_default);
                    // Opens the contacts app to show or create a contact for the typed number,
                    // forcing the create form; an empty field does nothing.
                    if (this.phoneNumberInput.getText().length() > 0) {
                        String newNum = this.phoneNumberInput.getText().toString();
                        Intent intent = new Intent("com.android.contacts.action.SHOW_OR_CREATE_CONTACT", Uri.parse("tel:" + newNum));
                        intent.putExtra("com.android.contacts.action.FORCE_CREATE", true);
                        startActivity(intent);
                    }
                } else {
                    addButton.setBackgroundResource(R.drawable.button_pressed);
                }
                break;
            case R.id.call:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    callButton.setBackgroundResource(R.drawable.button_pressed);
                    // Places a call only when the field holds text; the cleaning of dashes and
                    // spaces happens in placeCall.
                    if (this.phoneNumberInput.getText().toString().length() > 0) {
                        placeCall(this.phoneNumberInput.getText().toString());
                    }
                } else {
                    callButton.setBackgroundResource(R.drawable.button_call_pressed);
                }
                break;
            case R.id.delete:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                	// Outside dialer mode, delete also drops the restored contact name and bitmap,
                	// and isDialerMode is set true after every release.
                	if(!isDialerMode) {
                		contactNameView.setText("");
                		contactBitmap = null;
                	}
                	deleteButton.setBackgroundResource(R.drawable.button_default);
                    String str = this.phoneNumberInput.getText().toString();
                    // Removes the character just before the cursor: with "1234" and the cursor at
                    // 2 the text becomes "134" with the cursor at 1; with the cursor at 0 nothing
                    // is removed.
                    int j = this.phoneNumberInput.getSelectionStart() - 1;
                    if (j >= 0) {
                        this.phoneNumberInput.setText(removeCharAt(j, str));
                        this.phoneNumberInput.setSelection(j);
                        contactNameView.setText("");
                    }
                    isDialerMode = true;
                } else {
                    deleteButton.setBackgroundResource(R.drawable.button_pressed);
                }
                break;
            // Both keypad views share each case, so one digit is sent per release whichever call
            // dialog is showing, with no background change.
            case R.id.one_into:
            case R.id.one_in:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SendDTMFJNI("1");
                    break;
                }
                break;
            case R.id.two_into:
            case R.id.two_in:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SendDTMFJNI("2");
                    break;
                }
                break;
            case R.id.three_into:
            case R.id.three_in:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SendDTMFJNI("3");
                    break;
                }
                break;
            case R.id.four_into:
            case R.id.four_in:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SendDTMFJNI("4");
                    break;
                }
                break;
            case R.id.five_into:
            case R.id.five_in:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SendDTMFJNI("5");
                    break;
                }
                break;
            case R.id.six_into:
            case R.id.six_in:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SendDTMFJNI("6");
                    break;
                }
                break;
            case R.id.seven_into:
            case R.id.seven_in:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SendDTMFJNI("7");
                    break;
                }
                break;
            case R.id.eight_into:
            case R.id.eight_in:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SendDTMFJNI("8");
                    break;
                }
                break;
            case R.id.nine_into:
            case R.id.nine_in:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SendDTMFJNI("9");
                    break;
                }
                break;
            case R.id.star_into:
            case R.id.star_in:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SendDTMFJNI("*");
                    break;
                }
                break;
            case R.id.zero_into:
            case R.id.zero_in:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SendDTMFJNI("0");
                    break;
                }
                break;
            case R.id.hash_into:
            case R.id.hash_in:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SendDTMFJNI("#");
                    break;
                }
                break;
        }
        // Every touch is reported as handled, for every view id.
        return true;
    }

    // Posts the status update to the UI thread every 100 ms
    @Override
    public void run() {
        // Loops until the sleep throws, which an interrupt from onDestroy causes; each pass posts
        // one status update, so updates run about ten times a second.
        while (true) {
            try {
                Thread.sleep(100, 0);
            } catch (Exception e) {
                return;
            }
            this.timerHandler.post(this.statusUpdateTask);
        }
    }
}
