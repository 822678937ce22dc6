/*
 * Stand-in for the app's back-end server (stubs/server), not part of the app: a small HTTP server
 * (JDK com.sun.net.httpserver, fastjson) that answers every call the merchant app makes, from
 * state seeded by stubserver/seed.json. This class is the transport: it reads the request (query,
 * urlencoded form or multipart/form-data), hands "{service}!{method}.action" to Api, serves the
 * stored image files, and answers the geo calls of ExtraService (coordinate conversion and reverse
 * geocoding), computed from the coordinates sent.
 * Start alone: java -cp <test classes>:<fastjson jar> stubserver.StubServer [port, default 8686]
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class StubServer {
	private final HttpServer http;
	private final ExecutorService pool;
	private final Api api;
	private final File root;

	private StubServer(int port) throws IOException {
		root = Files.createTempDirectory("stubserver").toFile().getCanonicalFile();
		api = new Api(root);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stubserver");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts the server on the loopback address; port 0 takes any free port. */
	public static StubServer start(int port) throws IOException {
		return new StubServer(port);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
		try (Stream<java.nio.file.Path> files = Files.walk(root.toPath())) {
			files.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) throws IOException {
		StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
		Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
		System.out.println("[stubserver] http://127.0.0.1:" + server.port() + "/ files in " + server.root);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
			System.out.println("[stubserver] " + ex.getRequestMethod() + " " + ex.getRequestURI());
			Req req = Req.parse(ex);
			String last = path.substring(path.lastIndexOf('/') + 1);
			int bang = last.indexOf('!');
			JSONObject out;
			if (bang > 0 && last.endsWith(".action")) {
				String service = last.substring(0, bang);
				String method = last.substring(bang + 1, last.length() - ".action".length());
				out = "geo".equals(service) ? fromEarthToMars(req) : api.call(service, method, req);
			} else if (path.endsWith("/geocode/json")) {
				out = googleGeocode(req);
			} else {
				serveFile(ex, path);
				return;
			}
			send(ex, out == null ? 404 : 200, "application/json;charset=UTF-8",
					(out == null ? Api.fail("未知的接口 " + last, null) : out).toJSONString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "application/json;charset=UTF-8",
					Api.fail("服务器错误", null).toJSONString().getBytes(StandardCharsets.UTF_8));
		}
	}

	private void serveFile(HttpExchange ex, String path) throws IOException {
		File f = new File(root, path).getCanonicalFile();
		if (!f.getPath().startsWith(root.getPath() + File.separator) || !f.isFile()) {
			send(ex, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String name = f.getName().toLowerCase();
		String type = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif"
				: name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
		send(ex, 200, type, Files.readAllBytes(f.toPath()));
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	// ---------------------------------------------------------------- geo (ExtraService)

	private static final double SEMI_MAJOR_AXIS = 6378245.0, ECCENTRICITY_SQUARED = 0.00669342162296594323;

	/** WGS-84 to GCJ-02, the offset that Chinese maps apply; points outside China stay as they are. */
	static double[] wgs84ToGcj02(double lat, double lng) {
		if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
			return new double[] { lat, lng };
		}
		double x = lng - 105.0, y = lat - 35.0;
		double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
				+ (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
				+ (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
				+ (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
		double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
				+ (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
				+ (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
				+ (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
		double rad = lat / 180.0 * Math.PI;
		double magic = 1 - ECCENTRICITY_SQUARED * Math.sin(rad) * Math.sin(rad);
		double sqrtMagic = Math.sqrt(magic);
		dLat = (dLat * 180.0) / ((SEMI_MAJOR_AXIS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * Math.PI);
		dLng = (dLng * 180.0) / (SEMI_MAJOR_AXIS / sqrtMagic * Math.cos(rad) * Math.PI);
		return new double[] { lat + dLat, lng + dLng };
	}

	/** geo!fromEarthToMars: latitude, longitude → geoLatLng with both as strings. */
	private static JSONObject fromEarthToMars(Req req) {
		Double lat = Api.dbl(req.param("latitude")), lng = Api.dbl(req.param("longitude"));
		if (lat == null || lng == null) {
			return Api.fail("坐标不正确", null);
		}
		double[] gcj02 = wgs84ToGcj02(lat, lng);
		JSONObject geoLatLng = new JSONObject(true);
		geoLatLng.put("latitude", String.valueOf(gcj02[0]));
		geoLatLng.put("longitude", String.valueOf(gcj02[1]));
		JSONObject out = new JSONObject(true);
		out.put("result", "success");
		out.put("geoLatLng", geoLatLng);
		return out;
	}

	/** Google reverse geocoding: latlng=lat,lng → results[0] with formatted_address and address_components. */
	private JSONObject googleGeocode(Req req) {
		JSONObject out = new JSONObject(true);
		String[] address = address(req.param("latlng"));
		JSONArray results = new JSONArray();
		if (address != null) {
			String[] types = { "street_number", "route", "sublocality", "locality", "administrative_area_level_1", "country" };
			JSONArray parts = new JSONArray();
			for (int i = 0; i < types.length; i++) {
				JSONObject c = new JSONObject(true);
				c.put("long_name", address[i]);
				c.put("types", Arrays.asList(types[i]));
				parts.add(c);
			}
			JSONObject r = new JSONObject(true);
			r.put("formatted_address", address[5] + address[4] + address[3] + address[2] + address[1] + address[0]);
			r.put("address_components", parts);
			results.add(r);
		}
		out.put("results", results);
		out.put("status", address == null ? "ZERO_RESULTS" : "OK");
		return out;
	}

	/**
	 * The address nearest to "lat,lng" in the seed's gazetteer: {street number, route, county,
	 * city, province, country}; the street number grows with the distance from the entry.
	 */
	private String[] address(String latlng) {
		String[] latLngParts = latlng == null ? new String[0] : latlng.split(",");
		Double lat = latLngParts.length == 2 ? Api.dbl(latLngParts[0].trim()) : null, lng = latLngParts.length == 2 ? Api.dbl(latLngParts[1].trim()) : null;
		if (lat == null || lng == null) {
			return null;
		}
		JSONObject best = null;
		double bestD = Double.MAX_VALUE;
		for (JSONObject g : api.gazetteer()) {
			double dLat = Math.toRadians(g.getDouble("lat") - lat), dLng = Math.toRadians(g.getDouble("lng") - lng);
			double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
					* Math.cos(Math.toRadians(g.getDouble("lat"))) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
			// Unlike Google's reverse geocoding, which needs an API key, answers INVALID_REQUEST
			// when latlng is missing and can list several results with geometry and place ids,
			// this checks no key, gives ZERO_RESULTS for a missing or malformed latlng, and
			// returns at most one result. That result is the nearest gazetteer entry by
			// great-circle distance, and its formatted_address joins the six parts from country
			// down to street number with no separators.
			double d = 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
			if (d < bestD) {
				bestD = d;
				best = g;
			}
		}
		if (best == null) {
			return null;
		}
		// Google gives real street numbers, but this number is made up: 1 plus the whole 25-metre
		// steps to the nearest entry. A point 60 m away gives 1 + 2 = 3号, and a point on the entry
		// gives 1号.
		return new String[] { (1 + (long) (bestD / 25)) + "号", best.getString("route"), best.getString("county"),
				best.getString("city"), best.getString("province"), "中国" };
	}

	// ---------------------------------------------------------------- request

	/** An uploaded file part. */
	static class Part {
		final String fileName;
		final byte[] data;

		Part(String fileName, byte[] data) {
			this.fileName = fileName;
			this.data = data;
		}
	}

	/** The parameters of one request. */
	static class Req {
		final Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
		final Map<String, List<Part>> files = new LinkedHashMap<String, List<Part>>();

		static Req parse(HttpExchange ex) throws IOException {
			Req r = new Req();
			r.form(ex.getRequestURI().getRawQuery());
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (body.length > 0) {
				Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
				if (type != null && type.toLowerCase().startsWith("multipart/") && boundary.find()) {
					r.multipart(body, boundary.group(1));
				} else {
					r.form(new String(body, StandardCharsets.UTF_8));
				}
			}
			return r;
		}

		/** The first value as sent, or null. */
		String raw(String name) {
			List<String> l = params.get(name);
			return l == null || l.isEmpty() ? null : l.get(0);
		}

		/** The first value; missing, "" and "null" all give null. */
		String param(String name) {
			String s = raw(name);
			return s == null || s.trim().isEmpty() || "null".equalsIgnoreCase(s.trim()) ? null : s.trim();
		}

		List<String> all(String name) {
			List<String> l = params.get(name);
			return l == null ? new ArrayList<String>() : l;
		}

		Part file(String name) {
			List<Part> l = files.get(name);
			return l == null || l.isEmpty() ? null : l.get(0);
		}

		List<Part> fileList(String name) {
			List<Part> l = files.get(name);
			return l == null ? new ArrayList<Part>() : l;
		}

		private void add(String name, String value) {
			List<String> l = params.get(name);
			if (l == null) {
				params.put(name, l = new ArrayList<String>());
			}
			l.add(value);
		}

		private void form(String text) throws IOException {
			if (text == null || text.isEmpty()) {
				return;
			}
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				if (pair.isEmpty()) {
					continue;
				}
				add(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}

		private void multipart(byte[] b, String boundary) {
			byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
			byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
			Pattern namePat = Pattern.compile("(?i);\\s*name=(?:\"([^\"]*)\"|([^;\\r\\n]*))");
			Pattern filePat = Pattern.compile("(?i);\\s*filename=(?:\"([^\"]*)\"|([^;\\r\\n]*))");
			int pos = indexOf(b, delim, 0);
			while (pos >= 0) {
				int start = pos + delim.length;
				if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') {
					break;
				}
				while (start < b.length && (b[start] == '\r' || b[start] == '\n')) {
					start++;
				}
				int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
				if (headEnd < 0) {
					break;
				}
				String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
				int end = indexOf(b, next, headEnd + 4);
				if (end < 0) {
					break;
				}
				byte[] data = Arrays.copyOfRange(b, headEnd + 4, end);
				Matcher n = namePat.matcher(head), f = filePat.matcher(head);
				if (n.find()) {
					String name = n.group(1) != null ? n.group(1) : n.group(2);
					if (!f.find()) {
						add(name, new String(data, StandardCharsets.UTF_8));
					} else if (data.length > 0) {
						List<Part> l = files.get(name);
						if (l == null) {
							files.put(name, l = new ArrayList<Part>());
						}
						l.add(new Part(f.group(1) != null ? f.group(1) : f.group(2), data));
					}
				}
				pos = end + 2;
			}
		}

		private static int indexOf(byte[] b, byte[] sub, int from) {
			outer: for (int i = Math.max(from, 0); i <= b.length - sub.length; i++) {
				for (int j = 0; j < sub.length; j++) {
					if (b[i + j] != sub[j]) {
						continue outer;
					}
				}
				return i;
			}
			return -1;
		}
	}
}
