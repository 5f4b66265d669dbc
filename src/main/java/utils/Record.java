package utils;

import java.io.Serializable;
import java.util.Date;

/**
 * A high score list entry as it travels between the app and the server.
 *
 */
public class Record implements Serializable, Comparable<Record> {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	String name;

	String country;

	long score;

	Date date;

	/**
	 * Constructor with all members as parameters.
	 *
	 * @param name Name of the entry
	 * @param country Country of the entry
	 * @param score Score of the entry
	 * @param date Date of the entry
	 */
	public Record(String name, String country, long score, Date date) {
		this.name = name;
		this.country = country;
		this.score = score;
		this.date = date;
	}

	public String getName() {
		return name;
	}

	public String getCountry() {
		return country;
	}

	public long getScore() {
		return score;
	}

	public Date getDate() {
		return date;
	}

	/**
	 * Orders records as RecordEntity does: the higher the score, the earlier it sorts.
	 *
	 * @param o The record to compare against this record.
	 * @return A negative number when this record has the higher score, a positive one when the given record has.
	 */
	@Override
	public int compareTo(Record o) {
		return Long.compare(o.score, score);
	}

	/**
	 * Creates the entity that stores this record in the database.
	 *
	 * @return a new RecordEntity with the values of this record
	 */
	public RecordEntity createRecordEntity() {
		return new RecordEntity(name, country, score, date);
	}
}
