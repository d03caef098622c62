package com.GardeMex;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends Activity implements Runnable {
	private final Handler handler = new Handler();
	
	private Runnable navigateRunnable = new SplashFinishRunnable(this) ;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_view);

		Thread thread = new Thread(this);
		thread.start();
	}

	public void run() {
		try {
			Thread.sleep(3000);

		} catch (Exception e) {
		}

		handler.post(navigateRunnable);
	}
}
