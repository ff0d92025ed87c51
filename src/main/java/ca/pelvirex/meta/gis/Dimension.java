package ca.pelvirex.meta.gis;

/**
 * Extent in cartesian space
 * 
 *
 */
public class Dimension
{
    Double x = null;
    Double y = null;
    Double z = null;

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
