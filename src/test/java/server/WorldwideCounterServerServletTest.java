/*
 * Tests the counter servlet through ClientConnectionUtils against a TestServer. Each test uses its
 * own named in-memory database and stops the server in finally, so that the next test can start
 * one.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

import utils.Record;

public class WorldwideCounterServerServletTest {

	private static void assertRecord(Record record, String name, String country, long score) {
		assertEquals(name, record.getName());
		assertEquals(country, record.getCountry());
		assertEquals(score, record.getScore());
	}

	/**
	 * The list is expected to be sorted by score, highest first: Bob with 40 comes before Ann with
	 * 12, even though Ann was sent first.
	 */
	private static void assertBobThenAnn() throws Exception {
		ArrayList<Record> records = TestServer.records();
		assertEquals(2, records.size());
		assertRecord(records.get(0), "Bob", "japan", 40);
		assertRecord(records.get(1), "Ann", "spain", 12);
	}

	@Test
	public void storesRecordsAndListsThemHighestFirstAlsoAfterRestart() throws Exception {
		TestServer server = new TestServer("servlet");
		try {
			assertEquals(Message.RECORD_RECEIVED,
					ClientConnectionUtils.sendObjectServer(new Record("Ann", "spain", 12, new Date())));
			assertEquals(Message.RECORD_RECEIVED,
					ClientConnectionUtils.sendObjectServer(new Record("Bob", "japan", 40, new Date())));
			assertBobThenAnn();
		} finally {
			server.stop();
		}

		// Reuses the same database name. DB_CLOSE_DELAY=-1 keeps it alive after the first server
		// stops, so the restarted server must still list both records.
		server = new TestServer("servlet");
		try {
			assertBobThenAnn();
		} finally {
			server.stop();
		}
	}

	@Test
	public void voidCallsReachTheServer() throws Exception {
		TestServer server = new TestServer("client");
		try {
			// The record is sent through the Void variants and must still be stored.
			ClientConnectionUtils.connectToServerVoid(ClientConnectionUtils.SERVER_ADDRESS,
					new Record("Cy", "peru", 7, new Date()));
			ClientConnectionUtils.sendMessageServerVoid(Message.GET_RECORDS);
			ArrayList<Record> records = TestServer.records();
			assertEquals(1, records.size());
			assertRecord(records.get(0), "Cy", "peru", 7);
		} finally {
			server.stop();
		}
	}

	@Test
	public void clientsSendingAndListingAtOnceEachGetTheirOwnAnswer() throws Exception {
		TestServer server = new TestServer("together");
		ExecutorService clients = Executors.newFixedThreadPool(2);
		try {
			ArrayList<Future<Object>> saves = new ArrayList<Future<Object>>();
			ArrayList<Future<Object>> lists = new ArrayList<Future<Object>>();
			// Two threads interleave 40 saves with 40 list requests. Each save must get
			// RECORD_RECEIVED, each listing must get a String, and all 40 records must be stored.
			for (int i = 0; i < 40; i++) {
				Record record = new Record("P" + i, "peru", i, new Date());
				saves.add(clients.submit(() -> ClientConnectionUtils.sendObjectServer(record)));
				lists.add(clients.submit(() -> ClientConnectionUtils.sendMessageServer(Message.GET_RECORDS)));
			}
			for (int i = 0; i < 40; i++) {
				assertEquals(Message.RECORD_RECEIVED, saves.get(i).get());
				assertEquals(String.class, lists.get(i).get().getClass());
			}
			assertEquals(40, TestServer.records().size());
		} finally {
			clients.shutdown();
			server.stop();
		}
	}

	@Test
	public void answersThatHoldNoObjectFailEachTimeAndFreeTheConnection() throws Exception {
		TestServer server = new TestServer("elsewhere");
		try {
			// This path is outside the servlet. Each of the three calls must throw
			// StreamCorruptedException, and the repeats show that a failed call leaves the client
			// able to call again.
			String elsewhere = ClientConnectionUtils.SERVER_ADDRESS.replace("/counter", "/elsewhere");
			for (int i = 0; i < 3; i++) {
				try {
					ClientConnectionUtils.connectToServer(elsewhere, Message.GET_RECORDS);
					fail();
				} catch (StreamCorruptedException e) {
				}
			}
		} finally {
			server.stop();
		}
	}
}
