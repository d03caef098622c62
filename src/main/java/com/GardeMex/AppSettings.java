package com.GardeMex;

import java.util.ArrayList;

public final class AppSettings
{
	public static String titleName;

    public static boolean featureFlag = false;
    public static String balance;
    public static boolean hideOperatorCode = true ;
    public static boolean operatorPrefixMode = false ;
    
    public static long defaultCode = 111111 ;
    public static long operatorPrefix = 124 ;

	public static ArrayList itemList = new ArrayList();
	public static ArrayList rateDetails = new ArrayList();

	public static boolean incomingCallShown = false ;
	public static boolean announceIncomingCall = true ;
	public static String incomingNumber = "" ;
	public static int voiceConfigValue = 3 ;

	public static String savedUsername = "" ;

	// true while the dialer is on screen
	public static boolean dialerVisible = false ;
	// the SoftSwitch server that the app asks over HTTP
	public static String serverUrl = "http://203.0.113.10" ;
	
}
