package com.app.calllog;

import java.util.ArrayList;

// The call log entries that the call log list shows
public class CallLogStore {
	private static CallLogStore instance;
	public ArrayList items = new ArrayList();

	public static CallLogStore getInstance() {
		if (instance == null)
			instance = new CallLogStore();
		return instance;
	}
}
