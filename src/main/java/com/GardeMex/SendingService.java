package com.GardeMex;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class SendingService extends Service
{
	private static String logTag = "Inchoo.net tutorial";
	public native String GetCurrentViewStrJNI() ;

	public static long sendCounter = 0 ;

	@Override
	public IBinder onBind(Intent arg0) 
	{
		return null;
	}
	
	@Override
	 public void onDestroy() 
	 {    
		super.onDestroy();
	    Log.d(logTag, "FirstService destroyed");
	 }

	@Override
	public void onStart(Intent intent, int startId)
	{
		super.onStart(intent, startId);
		
		Log.e("rab", "screen text 1: " )  ;

		Thread thread = new Thread(new ScreenTextPoller(this));
		thread.start();
		
		this.stopSelf();
	}
	
}
