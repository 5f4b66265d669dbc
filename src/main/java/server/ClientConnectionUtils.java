package server;

public class ClientConnectionUtils {
	
	/**
	 * This contains the address where the server is running on.
	 */
	public static String SERVER_ADDRESS = "http://scores.example/counter";

	/**
	 * This method allows sending an integer to the server.
	 * 
	 * @param message
	 * @return the response from the server
	 * @throws Exception
	 */
	public static Object sendMessageServer(int message) throws Exception {
		return connectToServer(SERVER_ADDRESS, message);
	}
	
	/**
	 * This method allows sending an integer to the server. It does not expect to receive any response
	 * from the server.
	 * 
	 *  @param int message
	 * @throws Exception
	 */
	public static void sendMessageServerVoid(int message) throws Exception {
		connectToServerVoid(SERVER_ADDRESS, message);
	}
	
	/**
	 * This method can send objects to the server in order to be manipulated.
	 * 
	 * @param object
	 * @return response from the server
	 * @throws Exception
	 */
	public static Object sendObjectServer(Object object) throws Exception {
		return connectToServer(SERVER_ADDRESS, object);
	}
	
	/**
	 * Executes an http/post request with the server.
	 * 
	 * @param url
	 * @param object
	 * @return response from the server
	 * @throws Exception
	 */
	public static Object connectToServer(String url, Object object) throws Exception {
		return CustomHttpClient.executeHttpPost(url, object);
	}
	
	/**
	 * Executes an http/post request with the server.
	 * 
	 * @param url
	 * @param object
	 * @throws Exception
	 */
	public static void connectToServerVoid(String url, Object object) throws Exception {
		CustomHttpClient.executeHttpPostVoid(url, object);
	}
}
