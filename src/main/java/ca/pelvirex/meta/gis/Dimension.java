/*
 * Holds a cartesian extent; the two-value constructor leaves z null and the three-value one
 * delegates to it, then sets z.
 */
package ca.pelvirex.meta.gis;

/**
 * Extent in cartesian space
 * 
 *
 */
public class Dimension
{
    public Double x = null;
    public Double y = null;
    public Double z = null;

    protected Dimension() {
    }

    public Dimension(double x, double y) {
        this.x = x; this.y= y;
    }
    
    public Dimension(double x, double y, double z) 
    {
        this(x,y);
        this.z = z;
    }


}
