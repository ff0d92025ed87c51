package ca.pelvirex.meta.gis;

/**
 * Meta information containing human readable location information such as Ottawa or Canada.
 * 
 */
public class Location
{
	public String country;
	public String region;
	public String city;
	public Point where;
}
