package com.GardeMex;

import android.view.View;
import android.widget.AdapterView;

final class CallLogItemClickListener implements AdapterView.OnItemClickListener {
	final CallLogActivity activity;

	CallLogItemClickListener(CallLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int i,
			long l) {
		activity.listView.getItemAtPosition(i);
	}

}
