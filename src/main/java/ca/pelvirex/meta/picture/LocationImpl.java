/*
 * A named Location that holds its own photo list. getPhotographs returns the live list, so callers
 * add or remove photos on it directly.
 */
package ca.pelvirex.meta.picture;

import ca.pelvirex.util.NamedImpl;

import java.util.ArrayList;
import java.util.List;

public class LocationImpl extends NamedImpl implements Location {

	private static final long serialVersionUID = 1L;
	
	private final List<Photograph>      photos = new ArrayList<Photograph>(); // Type association
	
    protected LocationImpl() { }
    
    public LocationImpl(String name) {
        super(name);
    }

    @Override
    public List<Photograph> getPhotographs() {
    	return photos;
    }
}
