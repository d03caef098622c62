package com.app.calllog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.GardeMex.R;
import com.GardeMex.data.ContactEntry;

import java.util.ArrayList;

// One row per call log entry of CallLogStore: name, number, date (and duration)
public class NumberListAdapter extends ArrayAdapter<String> {
	private final Activity context;
	// a copy: the next load clears the shared list in the background
	private final ArrayList items;

	public NumberListAdapter(Activity context, String[] labels) {
		super(context, R.layout.call_log_row, labels);
		this.context = context;
		items = new ArrayList(CallLogStore.getInstance().items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null)
			row = context.getLayoutInflater().inflate(R.layout.call_log_row, parent, false);
		ContactEntry entry = (ContactEntry) items.get(position);
		((TextView) row.findViewById(R.id.call_log_name)).setText(entry.name);
		((TextView) row.findViewById(R.id.call_log_number)).setText(entry.number);
		((TextView) row.findViewById(R.id.call_log_date)).setText(entry.alternateName);
		return row;
	}
}
