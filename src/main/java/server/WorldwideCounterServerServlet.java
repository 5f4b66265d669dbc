/*
 * Handles client POSTs. Each request body is deserialized into either a Record or an Integer code.
 * A Record is stored in the datastore and added to a sorted in-memory list. The code GET_RECORDS
 * returns a JSON snapshot of that list. The list is loaded from the datastore once, on the first
 * request, and shared through the servlet context attribute "records". Every reply is an object
 * serialized to a byte array and written through an ObjectOutputStream, so clients read a byte[]
 * and then deserialize it again.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import database.DataBase;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import javax.servlet.ServletContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import utils.Record;
import utils.Records;

public class WorldwideCounterServerServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;
	ArrayList <Record> m_Records;
	private ServletContext application = null;

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		startApplicationSession();
		ServletOutputStream out = response.getOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(out);
		// Re-read on each request; after startup it is the same list object that
		// startApplicationSession and addRecordToList store.
		m_Records = (ArrayList<Record>) application.getAttribute("records");
		Object object = ServerUtils.readObject(request);

		if(object instanceof Record) {
			Record record = (Record) object;
			DataBase.storeRecordInDB(record);
			addRecordToList(record);
			responseToClient(oos, Message.RECORD_RECEIVED);

			System.out.println("Name: " + record.getName() + " Country: " + record.getCountry() + " Score: " + record.getScore());
		}
		// Integers other than GET_RECORDS, and any other object, get nothing written back.
		if(object instanceof Integer) {

			Integer message = (Integer) object;
			if(message.equals(Message.GET_RECORDS)) {
				Records records;
				synchronized (this) {
					// The copy is taken under the same instance lock that addRecordToList holds,
					// so a concurrent add or sort cannot change the list mid-copy.
					records = new Records(new ArrayList<Record>(m_Records));
				}
				sendObject(oos, records);
				System.out.println("records sent");
			}
		}
	}

	private synchronized void addRecordToList(Record record) {
		m_Records.add(record);
		Collections.sort(m_Records);
		application.setAttribute("records", m_Records);
	}
	
	private synchronized void startApplicationSession() {
		// Runs only once per servlet instance; later calls find application set and skip the
		// datastore load.
		if(application == null){
			application = getServletContext();
			m_Records = DataBase.getAllrecords();
			Collections.sort(m_Records);
			application.setAttribute("records", m_Records);
		}
	}

	/**
	 * Sends object to the Client
	 * @param oos the stream of the client's response
	 * @param object
	 */
	private void responseToClient(ObjectOutputStream oos, Object object) {
		try {
			oos.writeObject(ServerUtils.serializeObject(object));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends the object to the client as a JSON string
	 * @param oos the stream of the client's response
	 * @param object
	 */
	private void sendObject(ObjectOutputStream oos, Object object) {
		Gson gson = new GsonBuilder()
			.serializeNulls()
			.create();
		String json = gson.toJson(object);
		
		// The JSON string is serialized again inside the byte array, so clients deserialize twice
		// to reach it.
		responseToClient(oos, json);
	}
}
