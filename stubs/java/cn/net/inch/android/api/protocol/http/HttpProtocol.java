// Stand-in for the maker's base library cn.net.inch.android.api (not available from any registry).
package cn.net.inch.android.api.protocol.http;

import cn.net.inch.android.api.common.ZalvidorException;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * One call to the server: url + service + "!" + method + ".action" (the url as given when no
 * service or method is set), with its parameters in order. Every request goes to the server of the
 * system property mapi.server (see toServer). The reply is read as a JSON object; any failure gives
 * null.
 */
public class HttpProtocol {

	public static final String SERVER_PROPERTY = "mapi.server";

	public static final String DEFAULT_SERVER = "http://127.0.0.1:8686";

	public static final int TIMEOUT = 30000;

	private static final String CHARSET = "UTF-8";

	private String url;

	private String service;

	private String method;

	private List<String> keys = new ArrayList<String>();

	/** a String or a File, beside its key */
	private List<Object> values = new ArrayList<Object>();

	/**
	 * The address with its scheme, host and port replaced by the mapi.server setting; path and
	 * query stay.
	 */
	public static String toServer(String address) {
		String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
		if (server.endsWith("/"))
			server = server.substring(0, server.length() - 1);
		int start = address.indexOf("://");
		int end = address.length();
		for (char c : new char[] { '/', '?', '#' }) {
			int i = address.indexOf(c, start + 3);
			if (i >= 0 && i < end)
				end = i;
		}
		String rest = address.substring(end);
		return server + (rest.startsWith("/") ? "" : "/") + rest;
	}

	public HttpProtocol setUrl(String url) {
		this.url = url;
		return this;
	}

	public HttpProtocol setService(String service) {
		this.service = service;
		return this;
	}

	public HttpProtocol setMethod(String method) {
		this.method = method;
		return this;
	}

	/**
	 * A null value is left out.
	 */
	public HttpProtocol addParam(String key, String value) {
		return add(key, value);
	}

	/**
	 * A file part; the request is then sent as multipart/form-data. A null file is left out.
	 */
	public HttpProtocol addParam(String key, File file) {
		return add(key, file);
	}

	public HttpProtocol addFile(UploadFile uploadFile) {
		return add(uploadFile.fieldName, uploadFile.file);
	}

	private HttpProtocol add(String key, Object value) {
		if (value != null) {
			keys.add(key);
			values.add(value);
		}
		return this;
	}

	/**
	 * Sends the text parameters in the query string.
	 */
	public JSONObject get() throws ZalvidorException {
		try {
			String address = getAddress();
			String query = encodeForm();
			if (query.length() > 0)
				address += (address.indexOf('?') >= 0 ? "&" : "?") + query;
			return read(open(address));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Sends the parameters as a form, or as multipart/form-data when a file was added.
	 */
	public JSONObject post() throws ZalvidorException {
		try {
			HttpURLConnection conn = open(getAddress());
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			if (!hasFile()) {
				byte[] body = encodeForm().getBytes(CHARSET);
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=" + CHARSET);
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			} else {
				String boundary = "----HttpProtocol" + System.nanoTime();
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
				conn.setChunkedStreamingMode(0);
				OutputStream out = conn.getOutputStream();
				writeMultipart(out, boundary);
				out.close();
			}
			return read(conn);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private String getAddress() {
		String address = url;
		if (service != null && method != null)
			address = url + service + "!" + method + ".action";
		return toServer(address);
	}

	private boolean hasFile() {
		for (Object value : values) {
			if (value instanceof File)
				return true;
		}
		return false;
	}

	private String encodeForm() throws IOException {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < keys.size(); i++) {
			if (!(values.get(i) instanceof String))
				continue;
			if (sb.length() > 0)
				sb.append('&');
			sb.append(URLEncoder.encode(keys.get(i), CHARSET)).append('=')
					.append(URLEncoder.encode((String) values.get(i), CHARSET));
		}
		return sb.toString();
	}

	private void writeMultipart(OutputStream out, String boundary) throws IOException {
		for (int i = 0; i < keys.size(); i++) {
			Object value = values.get(i);
			StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
					.append("Content-Disposition: form-data; name=\"").append(keys.get(i)).append('"');
			if (value instanceof File) {
				File file = (File) value;
				head.append("; filename=\"").append(file.getName()).append("\"\r\n")
						.append("Content-Type: application/octet-stream\r\n\r\n");
				out.write(head.toString().getBytes(CHARSET));
				InputStream in = new FileInputStream(file);
				try {
					copy(in, out);
				} finally {
					in.close();
				}
			} else {
				head.append("\r\n\r\n").append(value);
				out.write(head.toString().getBytes(CHARSET));
			}
			out.write("\r\n".getBytes(CHARSET));
		}
		out.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
	}

	private static HttpURLConnection open(String address) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		conn.setRequestProperty("Accept-Charset", CHARSET);
		return conn;
	}

	/**
	 * The reply as a JSON object, or null when the status is not 2xx or the body is not one.
	 */
	private static JSONObject read(HttpURLConnection conn) throws IOException {
		try {
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300)
				return null;
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try {
				copy(in, body);
			} finally {
				in.close();
			}
			Object json = JSON.parse(body.toString(CHARSET));
			return json instanceof JSONObject ? (JSONObject) json : null;
		} finally {
			conn.disconnect();
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0)
			out.write(buffer, 0, n);
	}
}
