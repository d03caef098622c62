package com.GardeMex;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class VisaCardPaymentActivity extends Activity 
{
	WebView webView ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_visacard);
		
		this.webView = (WebView)findViewById(R.id.webView_visacard) ;
	 	
		// Enable javascript
		webView.getSettings().setJavaScriptEnabled(true);
	 
		// Force links and redirects to open in the WebView instead of in a browser
		webView.setWebViewClient(new WebViewClient());
	 
		// Load a web page
		webView.loadUrl("http://www.dialer.example/visa_master_card_form.php");
	}

}
