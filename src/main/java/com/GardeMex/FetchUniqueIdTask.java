package com.GardeMex;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public final class FetchUniqueIdTask extends AsyncTask {
final BalanceActivity activity;
	
	public FetchUniqueIdTask(BalanceActivity activity)
	{
		this.activity = activity;
	}
	
	private static Void fetchUniqueId() {
		HttpClient httpclient = new DefaultHttpClient();
		String url = AppSettings.serverUrl + "/SoftSwitch/API/GetUserUniqId.jsp?pinNum="
			+ Uri.encode(GardeMex.username) + "&pinPass=" + Uri.encode(GardeMex.password).replace("%0D%0A", "");		
		
		// The request URL carries the password, so it is not logged
		Log.e("kestrel", "uniqueid: request");
		
		HttpGet httpget = new HttpGet(url);

		try {
			Log.e("kestrel", "uniqueid1: request");
			
			ResponseHandler responseHandler = new BasicResponseHandler();
			BalanceActivity.balanceText = (String)httpclient.execute(httpget, responseHandler);

			Log.e("kestrel", "uniqueid: "+BalanceActivity.balanceText);
			
		} catch (Exception e) {
			Log.e("kestrel", "uniqueid: "+e);
		}

		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) { return fetchUniqueId(); }
}
