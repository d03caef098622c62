package com.GardeMex.data;

import java.util.ArrayList;

// The rates that the rate chart's list shows
public class ContactCache {
	private static ContactCache instance;
	public ArrayList entries = new ArrayList();

	public static ContactCache getInstance() {
		if (instance == null)
			instance = new ContactCache();
		return instance;
	}
}
