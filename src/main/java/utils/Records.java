package utils;

import java.util.ArrayList;

/**
 * The list of records that the server sends to the clients as JSON.
 *
 */
public class Records {

	private ArrayList<Record> records;

	public Records(ArrayList<Record> records) {
		this.records = records;
	}

	public ArrayList<Record> getRecords() {
		return records;
	}
}
