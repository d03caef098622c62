package com.GardeMex;

import android.view.View;
import android.widget.AdapterView;

final class CallLogItemClickListener implements AdapterView.OnItemClickListener {
	final CallLogActivity a;

	CallLogItemClickListener(CallLogActivity activity) {
		a = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int i,
			long l) {
		a.listView.getItemAtPosition(i);
	}

}
