package server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class CustomHttpClient  {

	public static final int HTTP_TIMEOUT = 60 * 1000;
	private static HttpClient mHttpClient;

	private static HttpClient getHttpClient() {
		if (mHttpClient == null) {
			// create parameters
			HttpParams param = new BasicHttpParams();
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();
			schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));
			ClientConnectionManager cm = new ThreadSafeClientConnManager(param,
					schemeRegistry);
			mHttpClient = new DefaultHttpClient(cm, param);
			
			// set timeout
			HttpParams params = mHttpClient.getParams();
			HttpConnectionParams.setConnectionTimeout(params, HTTP_TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, HTTP_TIMEOUT);
			ConnManagerParams.setTimeout(params, HTTP_TIMEOUT);
		}
		return mHttpClient;
	}
	
	public static boolean isSessionOpen() {
		return mHttpClient != null;
	}

	/**
	 * This method executes the http/post connection to the specified url and deserializes 
	 * the response object and returns.
	 * 
	 * @param url
	 * @param obj
	 * @return response object from the server
	 * @throws Exception
	 */
	public static Object executeHttpPost(String url, Object obj) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutput out = new ObjectOutputStream(bos);
		out.writeObject(obj);
		byte[] yourObjectSerialized = bos.toByteArray();
		out.close();
		bos.close();
		
		HttpClient client = getHttpClient();
		HttpPost request = new HttpPost(url);
		request.setEntity(new ByteArrayEntity(yourObjectSerialized));
		HttpResponse response = client.execute(request);
		InputStream content = response.getEntity().getContent();
		try {
			ObjectInputStream in = new ObjectInputStream(content);
		    byte[] input = (byte[]) in.readObject();
		    Object obj1 = readObject(input);
		    in.close();
		    return obj1;
		} finally {
			// Closing the content gives the connection back to the pool.
			content.close();
		}
	}
	
	/**
	 * This method executes the http/post connection to the specified url. The difference with the previous 
	 * method is that this one does not expect to get a response from the server.
	 * @param url
	 * @param obj
	 * @throws Exception
	 */
	public static void executeHttpPostVoid(String url, Object obj) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutput out = new ObjectOutputStream(bos);
		out.writeObject(obj);
		byte[] yourObjectSerialized = bos.toByteArray();
		out.close();
		bos.close();

		HttpClient client = getHttpClient();
		HttpPost request = new HttpPost(url);
		request.setEntity(new ByteArrayEntity(yourObjectSerialized));
		HttpResponse response = client.execute(request);
		InputStream is = response.getEntity().getContent();

		if (is != null) {
			is.close();
		}

		response.getEntity().consumeContent();

	}

	private static Object readObject(byte[] input) throws IOException {
		ByteArrayInputStream bis = new ByteArrayInputStream(input);
		ObjectInput in = new ObjectInputStream(bis);
		Object o = null;
		try {
			o = in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		bis.close();
		in.close();
		return o;
	}
}
