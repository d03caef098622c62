package com.GardeMex;

final class PlayThread extends Thread {
	final VoiceEngine engine;

	PlayThread(VoiceEngine voiceEngine, String name) {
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
						  
					engine.audioTrack.stop();
				}
				else
				{
					engine.recordPaused = false;
					
					engine.audioTrack.play();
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
				  int len = engine.nativeBridge.GetPlayBufferJNI(engine.playData);
				  
				  if (len > 0)
				{				  
				   int n = len / engine.playBufferSize;
					  
				   for (int i = 0; i < n; i++)
				   {
					   engine.audioTrack.write(engine.playData, i * engine.playBufferSize, engine.playBufferSize);
				   }
				   
				   if (len > n * engine.playBufferSize)
					  engine.audioTrack.write(engine.playData, n * engine.playBufferSize, len - n * engine.playBufferSize);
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
		
	  engine.playerActive = false;
	  }
}
