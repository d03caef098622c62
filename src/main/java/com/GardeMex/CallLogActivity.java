package com.GardeMex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;

import com.GardeMex.data.ContactEntry;

public class CallLogActivity extends Activity {

	public static GardeMex dialerInstance ;
	// true: the dialed numbers, false: the finished calls
	public static boolean showDialed ;

	ListView listView ;
	ProgressDialog progressDialog ;
	String[] indexLabels ;

	// line: "name@number@date", and for a finished call " duration" after it (type 1)
	final void addLogEntry(String line, int index, int type)
	{
		int first = line.indexOf('@') ;
		int second = line.indexOf('@', first + 1) ;
		AppSettings.itemList.add(new ContactEntry(index, line.substring(0, first),
				line.substring(first + 1, second), line.substring(second + 1))) ;
	}

	@Override
	public void onBackPressed()
	{
		GardeMex.askToExit(this, new CallLogExitListener(this), new CallLogDismissListener(this)) ;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState) ;
		setContentView(R.layout.call_log) ;

		this.listView = (ListView)findViewById(R.id.listViewCallLog) ;
		this.listView.setOnItemClickListener(new CallLogItemClickListener(this)) ;
	}

	@Override
	protected void onResume()
	{
		super.onResume() ;
		showDialed = getIntent().getBooleanExtra("showDialed", showDialed) ;
		new LoadCallLogTask(this).execute() ;
	}

}
