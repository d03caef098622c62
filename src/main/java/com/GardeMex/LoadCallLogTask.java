package com.GardeMex;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.app.calllog.CallLogStore;
import com.app.calllog.NumberListAdapter;

final class LoadCallLogTask extends AsyncTask {
	final CallLogActivity a;

	LoadCallLogTask(CallLogActivity activity) {
		a = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		AppSettings.itemList.clear();
		int i = 0;

		do {
			if (i >= 30)
				return "";

			String s = "";

			if (CallLogActivity.missedMode)
				s = CallLogActivity.dialerInstance.dialLogLines[i];
			else
				s = CallLogActivity.dialerInstance.callLogLines[i];

			if (s != null && s.length() > 0)
				if (CallLogActivity.missedMode)
					a.addLogEntry(s, i, 0);
				else
					a.addLogEntry(s, i, 1);
			i++;
		} while (true);
	}

	@Override
	protected final void onPostExecute(Object result) {
		a.progressDialog.dismiss();
		CallLogStore.getInstance().items = AppSettings.itemList;
		a.indexLabels = new String[CallLogStore.getInstance().items.size()];

		for (int i = 0; i < a.indexLabels.length; i++)
			a.indexLabels[i] = Integer.toString(1 + i);

		NumberListAdapter adapter = new NumberListAdapter(a, a.indexLabels);
		a.listView.setAdapter(adapter);
	}

	@Override
	protected final void onPreExecute() {
		a.progressDialog = ProgressDialog.show(a, "",
				"Please wait while loading..", true, true);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
	}
}
