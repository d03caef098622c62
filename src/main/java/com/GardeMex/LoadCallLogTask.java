package com.GardeMex;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.app.calllog.CallLogStore;
import com.app.calllog.NumberListAdapter;

final class LoadCallLogTask extends AsyncTask {
	final CallLogActivity activity;

	LoadCallLogTask(CallLogActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		AppSettings.itemList.clear();
		int i = 0;

		do {
			if (i >= CallLogActivity.dialerInstance.logSize)
				return "";

			String s = "";

			if (CallLogActivity.showDialed)
				s = CallLogActivity.dialerInstance.dialLogLines[i];
			else
				s = CallLogActivity.dialerInstance.callLogLines[i];

			if (s != null && s.length() > 0)
				if (CallLogActivity.showDialed)
					activity.addLogEntry(s, i, 0);
				else
					activity.addLogEntry(s, i, 1);
			i++;
		} while (true);
	}

	@Override
	protected final void onPostExecute(Object result) {
		activity.progressDialog.dismiss();
		CallLogStore.getInstance().items = AppSettings.itemList;
		activity.indexLabels = new String[CallLogStore.getInstance().items.size()];

		for (int i = 0; i < activity.indexLabels.length; i++)
			activity.indexLabels[i] = Integer.toString(1 + i);

		NumberListAdapter adapter = new NumberListAdapter(activity, activity.indexLabels);
		activity.listView.setAdapter(adapter);
	}

	@Override
	protected final void onPreExecute() {
		activity.progressDialog = ProgressDialog.show(activity, "",
				"Please wait while loading..", true, true);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
	}
}
