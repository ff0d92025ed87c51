/*
 * Resolves an ip address to a Location, first from answers cached in the repository and otherwise
 * from a remote lookup service whose address and key come from configuration. A cache miss, or any
 * failure while reading the cache, leads to the remote lookup. A usable answer is stored as a
 * CachedLocation in the same transaction before it is parsed, so later calls for that ip are
 * served from the repository.
 */
package ca.pelvirex.meta.gis;

import ca.pelvirex.java.config.entry.StringConfigurationEntry;
import ca.pelvirex.repository.NoSuchObjectException;
import ca.pelvirex.repository.ObjectRepositoryException;
import ca.pelvirex.repository.Transaction;
import ca.pelvirex.repository.mapping.JSQLQuery;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.log4j.Logger;

public class GeoIP
{
    private static final Logger log = Logger.getLogger(GeoIP.class);

    /**
     * Empty by default; resolveIP refuses remote lookups until this is configured.
     */
    public static StringConfigurationEntry GEOIP_KEY = new StringConfigurationEntry("geoIPKey", "", "MaxMind geoip key.");

    public static StringConfigurationEntry GEOIP_URL = new StringConfigurationEntry("geoIPURL", "http://maxmind.com:8010/b", "MaxMind geoip service address.");

    /**
     * Resolve an ip to a location using geoip. 
     *  Results are cached in the repository and used if present.
     */
    public static Location resolveIP(String ip, Transaction tx) throws IOException, ObjectRepositoryException
    {
        if(ip == null) {
            log.warn("Expected non-null ip");
            return null;
        }
        
        try
        {
            // Cache errors surface here as NoSuchObjectException, so they also fall through to the
            // remote lookup.
            return getCachedLocation(ip, tx);
        }
        catch(NoSuchObjectException nsoe)
        {
            // todo: concurrent queries

            String key = GEOIP_KEY.getStringValue();
            if(key == null || key.length() == 0)
            {
                throw new RuntimeException("Error: requires maxmind runtime key given in configuration entry: " + GEOIP_KEY.getName());
            }
            
            // Only the ip is URL-encoded; the key is appended as configured.
            URL url = new URL(GEOIP_URL.getStringValue() + "?l=" + key + "&i=" + URLEncoder.encode(ip, "UTF-8"));       
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            String line;
            try (BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream())))
            {
                // Only the first line of the response is used.
                line = in.readLine();
            }
            System.out.println("Resolved ip to: " + line);
            // An empty answer or an error line is not a location, so it is neither cached nor parsed.
            if(line == null || line.split(",", -1).length < 5)
            {
                throw new IOException("Could not resolve ip " + ip + ", the service answered: " + line);
            }
            // The raw line is cached rather than the parsed Location, so it is parsed again on
            // each cache hit.
            CachedLocation loc = new CachedLocation(ip, line);
            tx.getConnection().update(loc, tx);
            return parseLocation(line);
        }
        
    }

    private static Location getCachedLocation(String ip, Transaction tx) throws NoSuchObjectException, ObjectRepositoryException
    {
        try
        {
            return parseLocation(JSQLQuery.getObjectByFieldQuery(CachedLocation.class, "ip", ip).getObject(tx).locationStr);
        }
        catch(NoSuchObjectException nsoe)
        {
            // Rethrown unchanged so that a plain miss is not logged as an error.
            throw nsoe;
        }
        catch(Throwable t)
        {
            // Any other failure, including a cached line too short to parse, is logged and
            // reported as a miss.
            log.error("Error looking up location", t);
            throw new NoSuchObjectException("Error during fetch, returning not found.  See log.");
        }
        
    }

    public static Location parseLocation(String line)
    {
        // The -1 limit keeps trailing empty fields, so "A,B,C,," still yields five parts.
        String[] parts = line.split(",", -1);
        
        Location loc = new Location();
        
        loc.country = parts[0];
        loc.region = parts[1];
        loc.city = parts[2];
        try
        {
            loc.where = new Point(Double.parseDouble(parts[3]), Double.parseDouble(parts[4]));
            
        }
        catch(NumberFormatException nfe)
        {
            // Non-numeric coordinates leave where null, while country, region and city are still
            // returned.
            log.warn("Error parsing doubles from: parts[3]:" + parts[3] + " parts[4]:" + parts[4]);
        }

        return loc;
    }
    
}
