package com.GardeMex.data;

// One list row: a call log entry (name, number, date and duration) or a rate (country, rate, code)
public class ContactEntry {
	public int id;
	public String name;
	public String number;
	public String alternateName;

	public ContactEntry(int id) {
		this.id = id;
	}

	public ContactEntry(int id, String name, String number, String alternateName) {
		this.id = id;
		this.name = name;
		this.number = number;
		this.alternateName = alternateName;
	}
}
