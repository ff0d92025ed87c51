/*
 * Tests IP-to-location resolution against a local GeoIPService on a free port. Its URL and key
 * reach GeoIP through system properties that are set before each test and cleared after it.
 * Resolved locations are cached in the repository, so after a commit a look-up still succeeds with
 * the service stopped. An empty answer raises an IOException and is not cached. A separate test
 * checks the bounding box computed around a centre point.
 */
package ca.pelvirex.meta.gis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import ca.pelvirex.meta.RepositoryTransaction;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import geoip.GeoIPService;

public class GeoIPTest {
	@Rule
	public RepositoryTransaction transaction = new RepositoryTransaction();

	private GeoIPService service;

	@Before
	public void startService() throws Exception {
		// Port 0 asks for any free port; getPort gives the one actually bound.
		service = new GeoIPService(0);
		System.setProperty(GeoIP.GEOIP_URL.getName(), "http://localhost:" + service.getPort() + "/b");
		System.setProperty(GeoIP.GEOIP_KEY.getName(), "test-key");
	}

	@After
	public void stopService() {
		service.stop();
		System.clearProperty(GeoIP.GEOIP_URL.getName());
		System.clearProperty(GeoIP.GEOIP_KEY.getName());
	}

	@Test
	public void knownIpIsResolvedThenServedFromTheCache() throws Exception {
		Location ottawa = GeoIP.resolveIP("192.0.2.10", transaction.tx());
		assertEquals("Ottawa", ottawa.city);
		assertEquals(45.4215, ottawa.where.latitude, 1e-9);
		assertEquals(-75.6972, ottawa.where.longitude, 1e-9);

		// Committing and stopping the service means the second look-up can only come from the
		// stored cache.
		transaction.tx().commitTransaction();
		service.stop();
		Location cached = GeoIP.resolveIP("192.0.2.10", transaction.tx());
		assertEquals(Arrays.asList("CA", "ON", "Ottawa"), Arrays.asList(cached.country, cached.region, cached.city));
		assertEquals(ottawa.where.longitude, cached.where.longitude, 1e-9);
	}

	@Test
	public void unknownIpHasNoPointAndAnEmptyKeyIsAnError() throws Exception {
		// An address the service does not know resolves to a location with no point rather than an
		// error.
		assertNull(GeoIP.resolveIP("192.0.2.99", transaction.tx()).where);
		// An empty key is rejected with a RuntimeException naming the geoIPKey configuration
		// entry.
		System.setProperty(GeoIP.GEOIP_KEY.getName(), "");
		try {
			GeoIP.resolveIP("198.51.100.20", transaction.tx());
			fail("Expected the missing key to be reported");
		} catch (RuntimeException expected) {
			assertEquals("Error: requires maxmind runtime key given in configuration entry: geoIPKey", expected.getMessage());
		}
	}

	@Test
	public void emptyAnswerIsAnErrorAndIsNotCached() throws Exception {
		HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		empty.createContext("/b", exchange -> {
			// Status 200 with length -1 sends headers and no body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		empty.start();
		System.setProperty(GeoIP.GEOIP_URL.getName(), "http://localhost:" + empty.getAddress().getPort() + "/b");
		try {
			GeoIP.resolveIP("203.0.113.30", transaction.tx());
			fail("Expected the empty answer to be reported");
		} catch (IOException expected) {
		} finally {
			empty.stop(0);
		}
		// Pointing back at the working service, the same address now resolves, showing the failed
		// answer left no cache entry behind.
		System.setProperty(GeoIP.GEOIP_URL.getName(), "http://localhost:" + service.getPort() + "/b");
		assertEquals("London", GeoIP.resolveIP("203.0.113.30", transaction.tx()).city);
	}

	@Test
	public void boundingBoxSpansTheFarthestPointOnEachSide() {
		List<Location> locations = new ArrayList<Location>();
		for (double[] where : new double[][] { { 1, 3 }, { -2, -1 } }) {
			Location location = new Location();
			location.where = new Point(where[0], where[1]);
			locations.add(location);
		}
		// The expected x of 4 and y of 3 match the longitude spread from -1 to 3 and the latitude
		// spread from -2 to 1.
		Dimension box = Geo.calculateBoundingBox(new Point(0, 0), locations);
		assertEquals(4, box.x, 1e-9);
		assertEquals(3, box.y, 1e-9);
	}
}
