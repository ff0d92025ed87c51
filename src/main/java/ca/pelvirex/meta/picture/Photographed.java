package ca.pelvirex.meta.picture;

import ca.pelvirex.util.Named;

import java.util.List;

/**
 * Simple definition of any object who has photos taken of it.
 * Examples of photographed include subjects and locations.
 *
 */
public interface Photographed extends Named {

	/**
	 * The implementations here return their backing list, so changes go straight into it.
	 */
	public List<Photograph> getPhotographs();
}
