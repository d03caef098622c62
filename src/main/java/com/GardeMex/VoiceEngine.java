package com.GardeMex;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;

public final class VoiceEngine implements Runnable {
	final int stateStop = 1;
	final int stateStart = 2;
	final int stateIdle = 3;
	
	boolean running = false;
	boolean recordPaused = true;
	boolean recorderActive;
	boolean playerActive;
	
	int mode = stateIdle;
	
	public int gain = 0;
	
	private Context context = null;
	GardeMex nativeBridge = null;
	public static AudioManager audioManager = null;
	public static int instanceCount = 0;
	public static boolean communicationMode = false;
	
	AudioTrack audioTrack = null;
	AudioRecord audioRecord = null;
	
	public String playSource = "";
	public String recordSource = "";
	
	int playBufferSize;
	int recordBufferSize;	
	int playOffset = 0;
	int recordOffset = 0;	
	
	byte[] silenceBuffer;
	byte[] recordBuffer;
	byte[] playBuffer;
	byte[] playData = new byte[8000];
	
	 public static void setSpeakerphone(boolean value) 
	 {
	   if(audioManager != null)
	      try
	      {
	  	   audioManager.setSpeakerphoneOn(value);
	      }
	      catch (Exception e)
	      {
	      }
	 }

	 public static boolean isSpeakerphone() 
	 {
		    if(audioManager != null)
		      try
		      {
		  	   return audioManager.isSpeakerphoneOn();
		      }
		      catch (Exception e)
		      {
		      }
		    return false;
	 }
	
	 public final void stop()
	 {
		running = false;
	 }
	
	 public VoiceEngine(GardeMex bridge, Context context)
	 {
		 nativeBridge = bridge;
			
		 this.context = context;
		 // set before the status poll can read it
		 audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		 
		 running = true;
		 recordPaused = true;
			
		 new Thread(this).start();
	 }
	 
	 // Requests a start or stop of the audio threads when the paused state would change
	 public final void setMuted(boolean value)
	 {
		boolean paused = !value;
		if (paused != recordPaused)
			mode = paused ? stateStop : stateStart;
	 }
	 
	 @Override
	 public final void run()
	 {
	  	 android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);		 
	  	 
	     int[] playStreams = new int[4];		     
	     playStreams[0] = AudioManager.STREAM_VOICE_CALL;		       		     		     
	     playStreams[1] = AudioManager.STREAM_MUSIC;
	     playStreams[2] = AudioManager.STREAM_MUSIC;
	     playStreams[3] = AudioManager.STREAM_SYSTEM;
	     
	     int[] recordSources = new int[4];				     
	     recordSources[0] = MediaRecorder.AudioSource.MIC;
	     recordSources[1] = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
	     recordSources[2] = MediaRecorder.AudioSource.VOICE_UPLINK;
	     recordSources[3] = MediaRecorder.AudioSource.DEFAULT;  
	     
	     String[] playSourceNames = new String[4];				     
	     playSourceNames[0] = "AudioManager.STREAM_VOICE_CALL";		      
	     playSourceNames[1] = "MediaRecorder.AudioSource.VOICE_DOWNLINK";	
	     playSourceNames[2] = "AudioManager.STREAM_MUSIC";
	     playSourceNames[3] = "AudioManager.STREAM_SYSTEM";
	     
	     String[] recordSourceNames = new String[4];		      
	     recordSourceNames[0] = "MediaRecorder.AudioSource.MIC";		       
	     recordSourceNames[1] = "MediaRecorder.AudioSource.VOICE_COMMUNICATION";
	     recordSourceNames[2] = "MediaRecorder.AudioSource.VOICE_UPLINK";
	     recordSourceNames[3] = "MediaRecorder.AudioSource.DEFAULT";                   

	     int playStream = -1;
	 	    
	     for (int i = 0; i < playStreams.length; i++)
	     {
	    	    playStream = playStreams[i]; 	    	    
	    	    
			    try
				{
	    	    	playBufferSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);

					if (playBufferSize < 3200)
						playBufferSize = 3200;
					
					audioTrack = new AudioTrack(playStream, 8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, playBufferSize, AudioTrack.MODE_STREAM);
										
					playBufferSize = 160;									
										
					if (audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED)
					{
						playSource = playSourceNames[i];
						break;
					}
				 }
			    catch (Exception e) {}				
	    }
	    
	     int recordSource = -1;
 
	    for (int i = 0; i < recordSources.length; i++)
	    {		    		 
		    	recordSource = recordSources[i];	
		    	
		    	try
				{		    	   
					recordBufferSize = AudioRecord.getMinBufferSize(8000, recordSources[i], AudioFormat.ENCODING_PCM_16BIT);		

					if (recordBufferSize == 640)										
						recordBufferSize = 6144;										
					else if (recordBufferSize < 4096)										
						recordBufferSize = 6144;										
					else if (recordBufferSize == 4096)										
						recordBufferSize = 1 * recordBufferSize;										

					audioRecord = new AudioRecord(recordSource, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, recordBufferSize);		

					if (audioRecord.getState() != AudioRecord.STATE_UNINITIALIZED)
					{
						this.recordSource = recordSourceNames[i];
						break;
					}
				}
				catch (Exception e){}
		    }  
		
		silenceBuffer = new byte[playBufferSize];
		recordBuffer = new byte[recordBufferSize];
		playBuffer = new byte[playBufferSize];		
		
		for (int i = 0; i < playBufferSize; i++) silenceBuffer[i] = 0;
		for (int i = 0; i < recordBufferSize; i++) recordBuffer[i] = 0;
		for (int i = 0; i < playBufferSize; i++) playBuffer[i] = 0;
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
		{
			communicationMode = true;
			
			audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
			
		}
		else 
		{
			communicationMode = false;
			
			audioManager.setMode(AudioManager.MODE_IN_CALL);			
		}
		
		audioManager.setSpeakerphoneOn(false);	
		communicationMode = false;	
		
		audioManager.setStreamVolume(recordSource, audioManager.getStreamMaxVolume(recordSource), 0);			
		audioManager.setStreamVolume(playStream, audioManager.getStreamMaxVolume(playStream), 0);
		audioManager.setStreamVolume(AudioManager.STREAM_RING, audioManager.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
		
		audioTrack.setStereoVolume(1.0f, 1.0f);
		audioTrack.setPlaybackRate(8000);
				
		recordPaused = true;
		
		new RecordThread(this, "Record").start();
	    recorderActive = true;
		
	    new PlayThread(this, "Play").start();
	    playerActive = true;
		
	    while (playerActive && recorderActive) try { Thread.sleep(100, 0); } catch (Exception e) { }
		
		audioRecord.stop();
		audioTrack.stop();
		
		audioRecord.release();
		audioTrack.release();
		
		audioTrack = null;
		audioRecord = null;
		
		audioManager.setMode(AudioManager.MODE_NORMAL);
	 }
}
