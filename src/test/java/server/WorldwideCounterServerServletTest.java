package server;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;

import utils.Record;

public class WorldwideCounterServerServletTest {

	private static void assertRecord(Record record, String name, String country, long score) {
		assertEquals(name, record.getName());
		assertEquals(country, record.getCountry());
		assertEquals(score, record.getScore());
	}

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
}
