package com.GardeMex;

final class RecordThread extends Thread {
	final VoiceEngine engine;

	RecordThread(VoiceEngine voiceEngine, String name) {
		super(name);
		engine = voiceEngine;
	}
	  @Override
	  public final void run()
	  {
		  
		  while (engine.running)
	    {
	  	  long time = System.currentTimeMillis();
	      	  
	        if (engine.mode != engine.stateIdle)
	        {
	        	if (engine.mode == engine.stateStop)
	        	{
	        		engine.recordPaused = true;
	        	    		
	  	          engine.audioRecord.stop();
	        	}
	        	else
	        	{
	        		engine.recordPaused = false;
	        		      	
	        		engine.audioRecord.startRecording();
	        	}
	        	
	        	engine.mode = engine.stateIdle;
	        }	        
	        
	        if (engine.recordPaused)
	        {
				try
				{
					Thread.sleep(1000, 0);
				}
				catch (Exception e) {}
				continue;
			}
			else
			{
				int len = engine.audioRecord.read(engine.recordBuffer, 0, engine.recordBufferSize / 2);			
				
				if (len > 0)
				{
					engine.nativeBridge.OnRecordJNI(engine.recordBuffer, len);
				}
				
				if (len == 0)
				{
					engine.audioRecord.startRecording();
				
					len = engine.audioRecord.read(engine.recordBuffer, 0, engine.recordBufferSize / 2);
					
					if (len > 0)
					{
						engine.nativeBridge.OnRecordJNI(engine.recordBuffer, len);
					}	
				}
			}
	        
	        time = System.currentTimeMillis() - time;
	        
	        if (time < 10)
		    {
		     try
				{
					Thread.sleep(10, 0);
				}
				catch (Exception e) {}
		     }
	    }
		
		engine.recorderActive = false;
	  }
}
