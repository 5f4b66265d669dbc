/*
 * Integer message codes compared against client requests and sent back as replies.
 */
package server;

public class Message {
	
	public static final Integer GET_RECORDS = 1;
	public static final Integer RECORD_RECEIVED = 2;
	public static final Integer RECORD_NOT_RECEIVED = 3;
	
}
