package server;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

import utils.Record;
import utils.Records;

/**
 * Runs the project's web app (web.xml, target/classes) in Jetty on a free port of this machine,
 * on an in-memory database of the given name, and points ClientConnectionUtils at it. Each start
 * loads the web app's classes anew, so a second start on the same database is a server restart;
 * Hibernate, on the test class path, is told to look for the web app's classes there first.
 */
public class TestServer {
	private final Server jetty = new Server(0);

	public TestServer(String database) throws Exception {
		System.setProperty("javax.persistence.jdbc.url", "jdbc:h2:mem:" + database + ";DB_CLOSE_DELAY=-1");
		System.setProperty("hibernate.classLoader.tccl_lookup_precedence", "before");
		WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
		webapp.setExtraClasspath("target/classes");
		jetty.setHandler(webapp);
		jetty.start();
		int port = ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
		ClientConnectionUtils.SERVER_ADDRESS = "http://localhost:" + port + "/counter";
	}

	public void stop() throws Exception {
		jetty.stop();
	}

	/** The records that the server answers to GET_RECORDS. */
	public static ArrayList<Record> records() throws Exception {
		String json = (String) ClientConnectionUtils.sendMessageServer(Message.GET_RECORDS);
		return new Gson().fromJson(json, Records.class).getRecords();
	}
}
