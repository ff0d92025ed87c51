package ca.pelvirex.meta.gis;

/**
 * A point on the globe.
 */
public class Point
{
    public double latitude;
    public double longitude;

    public Point(double latitude, double longitude) {
        this.latitude = latitude; this.longitude = longitude;
    }
}
