package com.GardeMex;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.GardeMex.data.ContactCache;
import com.GardeMex.data.ContactEntry;
import com.GardeMex.data.ContactListAdapter;

import java.util.ArrayList;

final class DialFilterWatcher implements TextWatcher {
    final RateChartActivity activity;

    DialFilterWatcher(RateChartActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        Log.e("eraz", "text changed " + AppSettings.rateDetails.size());
        ArrayList matches = new ArrayList();
        int prefixLength = this.activity.searchField.getText().length();
        matches.clear();

        // entries whose alternate name starts with the typed text
        for(int index = 0; index < AppSettings.rateDetails.size(); ++index) {
            Log.e("eraz", ((ContactEntry)AppSettings.rateDetails.get(index)).alternateName + " " + this.activity.searchField.getText().toString());
            if(prefixLength <= ((ContactEntry)AppSettings.rateDetails.get(index)).alternateName.length() && this.activity.searchField.getText().toString().equalsIgnoreCase((String)((ContactEntry)AppSettings.rateDetails.get(index)).alternateName.subSequence(0, prefixLength))) {
                int id = matches.size();
                String name = ((ContactEntry)AppSettings.rateDetails.get(index)).name;
                String number = ((ContactEntry)AppSettings.rateDetails.get(index)).number;
                String alternateName = ((ContactEntry)AppSettings.rateDetails.get(index)).alternateName;
                matches.add(new ContactEntry(id, name, number, alternateName));
            }
        }

        // entries whose name starts with the typed text
        for(int index = 0; index < AppSettings.rateDetails.size(); ++index) {
            if(prefixLength <= ((ContactEntry)AppSettings.rateDetails.get(index)).name.length() && this.activity.searchField.getText().toString().equalsIgnoreCase((String)((ContactEntry)AppSettings.rateDetails.get(index)).name.subSequence(0, prefixLength))) {
                int id = matches.size();
                String name = ((ContactEntry)AppSettings.rateDetails.get(index)).name;
                String number = ((ContactEntry)AppSettings.rateDetails.get(index)).number;
                String alternateName = ((ContactEntry)AppSettings.rateDetails.get(index)).alternateName;
                matches.add(new ContactEntry(id, name, number, alternateName));
            }
        }

        ContactCache.getInstance().entries = matches;
        this.activity.itemLabels = new String[ContactCache.getInstance().entries.size()];

        for(int index = 0; index < this.activity.itemLabels.length; ++index) {
            this.activity.itemLabels[index] = Integer.toString(index + 1);
        }

        ContactListAdapter adapter = new ContactListAdapter(this.activity, this.activity.itemLabels);
        this.activity.rateListView.setAdapter(adapter);
    }

    public void afterTextChanged(Editable editable) {
    }
}
