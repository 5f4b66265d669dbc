package server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

import javax.servlet.http.HttpServletRequest;

public class ServerUtils {

	/**
	 * Allows to serialize an object
	 * @param obj
	 * @return an array of bytes
	 */
	public static byte[] serializeObject(Object obj){
		byte[] serialized = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutput out = new ObjectOutputStream(bos);
			out.writeObject(obj);
			serialized = bos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		}   
		return serialized;
	}

	/**
	 * Allows to deserialize an object that was received
	 * @param request
	 * @return the deserialized object
	 * @throws IOException
	 */
	public static Object readObject(HttpServletRequest request) throws IOException  {
		InputStream ins = request.getInputStream();
	    int bytesToRead = 1024;
	    byte[] input = new byte[bytesToRead];

	    int result;
	    int bytesRead = 0;
	    while(bytesRead < bytesToRead) {
	        result = ins.read(input, bytesRead, bytesToRead-bytesRead);
	        if(result == -1) break;
	        bytesRead += result;
	    }
		ByteArrayInputStream bis = new ByteArrayInputStream(input);
		ObjectInputStream in = new ObjectInputStream(bis);
		// Clients send a Record or an Integer message; any other class is refused unread.
		in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("utils.Record;java.util.Date;java.lang.Integer;java.lang.Number;!*"));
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
