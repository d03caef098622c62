package com.GardeMex;

import java.util.ArrayList;

public final class AppSettings
{
	public static String sipUser;

    public static boolean featureFlag = false;
    public static String sipPort;
    public static boolean hideOperatorCode = true ;
    public static boolean operatorPrefixMode = false ;
    
    public static long defaultCode = 111111 ;
    public static long operatorPrefix = 124 ;

	public static ArrayList itemList = new ArrayList();
	public static ArrayList rateDetails = new ArrayList();

	public static boolean serviceEnabled = false ;
	public static boolean useDefaultCode = true ;
	public static String balanceText = "" ;
	public static int voiceConfigValue = 3 ;

	public static String pendingOperatorCode = "" ;

	// true while the dialer is on screen
	public static boolean dialerVisible = false ;
	// the SoftSwitch server that the app asks over HTTP
	public static String serverUrl = "http://203.0.113.10" ;
	
}
