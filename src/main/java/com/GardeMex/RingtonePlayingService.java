package com.GardeMex;

import android.app.Service;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

public class RingtonePlayingService extends Service
{
	static Ringtone ringtone ;	
		
	@Override
	public IBinder onBind(Intent intent) 
	{
		return null;
	}
	
	@Override
	 public void onDestroy() 
	 {   
		Log.e("rab", "rab service: stop") ;
	    ringtone.stop();
	 }

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{
		Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
	    ringtone = RingtoneManager.getRingtone(getBaseContext(), ringtoneUri);
	    ringtone.play();	    
		Log.e("rab", "rab service: start") ;
	    return START_NOT_STICKY ;
	}
}
