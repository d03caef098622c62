package com.GardeMex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

final class SendSmsTask extends AsyncTask
{
	final ComposeMessage composeActivity;

    SendSmsTask(ComposeMessage composemessage)
    {
    	composeActivity = composemessage;
    }
    
    private String sendSms()
    {
        HttpClient httpclient ;
        String smsUrl,requestUrl;
        BasicResponseHandler basicresponsehandler;
        
        httpclient = new DefaultHttpClient();
        
        smsUrl = GardeMex.getSmsUrl() ;
        
		if(smsUrl.length() <= 0)
		{
			composeActivity.resultMessage = "SMS service not supported. please contact with your provider." ;
		}
		else
		{	
			
	        requestUrl = smsUrl.replace("#RECEIVER", ComposeMessage.selectedNumber).replace(
	                "#MESSAGE", Uri.encode(composeActivity.messageText.getText().toString())).replace(" ", "%20");
	        
	        
	        
	        try
	        {
	            composeActivity.responseBody = "";
	            HttpGet httpget = new HttpGet(requestUrl);
	            basicresponsehandler = new BasicResponseHandler();
	            composeActivity.responseBody = httpclient.execute(httpget, basicresponsehandler);
	            
	            if(composeActivity.responseBody.contains("<ErrorCode>0</ErrorCode>"))
	            	composeActivity.resultMessage = "Your SMS Was Sent Successfully" ;
	            else
	            	composeActivity.resultMessage = "SMS Sending Failed!!" ;
	        }
	        catch(Exception exception)
	        {
	        	Log.e("rab","Server initial response: fail") ;
	        	composeActivity.resultMessage = "SMS Sending Failed!!" ;
	        }
		}

        return "";
    }
    
    protected final Object doInBackground(Object aobj[])
    {
        return sendSms();
    }
    
    protected final void onPostExecute(Object obj)
    {
    	composeActivity.progressDialog.dismiss();
        
        AlertDialog.Builder builder = new AlertDialog.Builder(composeActivity);
        builder.setCancelable(true).setTitle("Confirmation").setInverseBackgroundForced(true).setMessage(composeActivity.resultMessage).
        setPositiveButton("Ok", new DismissSmsResultListener(this));

        builder.create().show();
    }    
    
    protected final void onPreExecute()
    {
    	composeActivity.progressDialog = ProgressDialog.show(
    			composeActivity.appContext, "Server Request..", "Create Request to server and get response...", true, false);
    }
    
    protected final void onProgressUpdate(Object aobj[])
    {}

}
