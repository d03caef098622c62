package com.GardeMex.data;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.GardeMex.R;

// One row per rate of ContactCache: country, code and rate
public class ContactListAdapter extends ArrayAdapter<String> {
	private final Activity context;

	public ContactListAdapter(Activity context, String[] labels) {
		super(context, R.layout.rate_row, labels);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null)
			row = context.getLayoutInflater().inflate(R.layout.rate_row, parent, false);
		ContactEntry entry = (ContactEntry) ContactCache.getInstance().entries.get(position);
		((TextView) row.findViewById(R.id.rate_country)).setText(entry.name);
		((TextView) row.findViewById(R.id.rate_code)).setText(entry.alternateName);
		((TextView) row.findViewById(R.id.rate_value)).setText(entry.number);
		return row;
	}
}
