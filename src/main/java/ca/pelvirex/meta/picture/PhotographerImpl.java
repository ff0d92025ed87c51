package ca.pelvirex.meta.picture;

import ca.pelvirex.meta.PersonImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Captor of the film.  May also be the owner (inherited property of person, since photographer 'is-a' person.
 */
public class PhotographerImpl extends PersonImpl implements Photographer {

	private static final long serialVersionUID = 1L;
	private final List<Photograph> portfolio = new ArrayList<Photograph>(); // Type association 
	
	/**
	 * Each instance starts with an empty portfolio. It is filled only through the returned list.
	 */
	@Override
	public List<Photograph> getPortfolio() {
		return portfolio;
	}
}
