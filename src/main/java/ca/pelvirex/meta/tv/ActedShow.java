/*
 * Adds performers, a rating and a director to a show.
 */
package ca.pelvirex.meta.tv;

import ca.pelvirex.meta.tv.people.Director;

import java.util.List;

public interface ActedShow extends Show {
	List getPerformers();
	Rating getShowRating();
	Director getDirector();
}
