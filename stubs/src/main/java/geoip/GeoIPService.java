/* Stand-in for the GeoIP web service that ca.pelvirex.meta.gis.GeoIP asks: a small HTTP server on
 * this machine's loopback address that looks IPs up in the data file it ships
 * (geoip-locations.csv). */
package geoip;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Answers GET /b?l=KEY&i=IP with the line country,region,city,latitude,longitude for that IP; an
 * unknown IP gets a line whose fields are empty, and a request without l is refused.
 */
public class GeoIPService {
	private final Map<String, String> locations = new HashMap<String, String>();
	private final HttpServer server;

	/**
	 * Starts the service on the loopback address; port 0 picks a free port.
	 */
	public GeoIPService(int port) throws IOException {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				GeoIPService.class.getResourceAsStream("/geoip-locations.csv"), StandardCharsets.UTF_8))) {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				if (!line.startsWith("#") && line.contains(",")) {
					locations.put(line.substring(0, line.indexOf(',')), line.substring(line.indexOf(',') + 1));
				}
			}
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/b", this::answer);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int pos = pair.indexOf('=');
			if (pos > 0) {
				params.put(pair.substring(0, pos), URLDecoder.decode(pair.substring(pos + 1), StandardCharsets.UTF_8));
			}
		}
		int status = 200;
		String body;
		if (params.get("l") == null || params.get("l").isEmpty()) {
			status = 400;
			body = "Missing key (l)";
		} else {
			body = locations.getOrDefault(params.get("i"), ",,,,");
		}
		byte[] bytes = (body + "\n").getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		GeoIPService service = new GeoIPService(args.length > 0 ? Integer.parseInt(args[0]) : 8010);
		System.out.println("GeoIP service at http://localhost:" + service.getPort() + "/b");
	}
}
