package com.GardeMex;

import android.os.AsyncTask;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

final class UrlFetchTask extends AsyncTask {
    final About activity;

    UrlFetchTask(About activity) {
        this.activity = activity;
    }

    private String fetchResponse() {
        HttpClient client = new DefaultHttpClient();
        String url = this.activity.url.replace("REPLACE", AppSettings.savedUsername);

        try {
            HttpGet request = new HttpGet(url);
            BasicResponseHandler handler = new BasicResponseHandler();
            this.activity.response = client.execute(request, handler);
        } catch (Exception e) {
        }

        return "";
    }

    protected final Object doInBackground(Object... params) {
        return this.fetchResponse();
    }

    protected final void onProgressUpdate(Object... values) {
    }

    protected final void onPreExecute() {
    }

    protected final void onPostExecute(Object result) {
        this.activity.resultView.setText(this.activity.response);
    }
}
