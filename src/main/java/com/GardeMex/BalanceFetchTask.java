package com.GardeMex;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public final class BalanceFetchTask extends AsyncTask {
    final GardeMex activity;

    public BalanceFetchTask(GardeMex activity) {
        this.activity = activity;
    }

    private static Void fetchBalance() {
        try {
            Thread.sleep(5000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        HttpClient client = new DefaultHttpClient();
        String url = AppSettings.serverUrl + "/SoftSwitch/Account/ShowBalance.jsp?pinNum=" + Uri.encode(GardeMex.username);

        try {
            AppSettings.balance = client.execute(new HttpGet(url), new BasicResponseHandler());
            Log.e("eraz", "balance: " + AppSettings.balance);
        } catch (Exception e) {
            Log.e("balance error", "error: " + e);
        }

        return null;
    }

    protected final Object doInBackground(Object... params) {
        return fetchBalance();
    }
}
