package ca.pelvirex.meta.gis;

import ca.pelvirex.java.annotations.StringLength;

/** CacheObject representing a raw ip-location lookup
 */
public class CachedLocation
{

    /** Ip address represented as a string */
    @StringLength(16)
    public String ip;    

    @StringLength(256)
    public String locationStr;

    protected CachedLocation() {
    }

    public CachedLocation(String ip, String locationStr) {
        this.ip = ip; this.locationStr = locationStr;
    }

}
