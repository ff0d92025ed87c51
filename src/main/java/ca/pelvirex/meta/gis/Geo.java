/*
 * Measures how far a set of locations spreads in longitude and latitude around a given center,
 * returning the two spans as a Dimension.
 */
package ca.pelvirex.meta.gis;

import java.util.Collection;
import java.util.Iterator;

public class Geo
{

    /**
     * Calculates bounding box of a collection of locations
     *    
     *  TODO: create bounding box class
     */
	public static Dimension calculateBoundingBox(Point center, Collection<Location> locations) 
	{
		// Largest offset seen on each side of the center; an empty collection leaves all four at
		// zero, giving a 0 by 0 result.
		double plusLongDiff = 0;
		double plusLatDiff = 0;
		
		double minusLongDiff = 0;
		double minusLatDiff = 0;
		
		Iterator<Location> i = locations.iterator();
		
		while (i.hasNext()) 
		{
			Point l = i.next().where;
			
			// A point level with the center takes the else branch with a zero offset. Example:
			// center latitude 10 with points at 12 and 7 gives plus 2 and minus 3, so y is 5.
			if (l.latitude > center.latitude) 
			{
				double d = l.latitude - center.latitude;
				if (d > plusLatDiff) 
					plusLatDiff = d;
			}
			else 
			{
				double d = center.latitude - l.latitude;
				if (d > minusLatDiff) 
					minusLatDiff = d;
			}
			
			if (l.longitude > center.longitude) 
			{
				double d = l.longitude - center.longitude;
				if (d > plusLongDiff) 
					plusLongDiff = d;
			}
			else 
			{
				double d = center.longitude - l.longitude;
				if (d > minusLongDiff) 
					minusLongDiff = d;
			}
		}
		return new Dimension(plusLongDiff + minusLongDiff, plusLatDiff + minusLatDiff);
	}

}
