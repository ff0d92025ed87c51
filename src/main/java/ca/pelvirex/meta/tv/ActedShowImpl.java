/*
 * An aired show carrying the acted-show accessors; each of the three returns null, so callers must
 * handle null.
 */
package ca.pelvirex.meta.tv;

import ca.pelvirex.meta.tv.people.Director;

import java.util.List;

public class ActedShowImpl
	extends AiredShowImpl
	implements ActedShow {

	protected ActedShowImpl() {
	}
	
	public ActedShowImpl(String name) {
		super(name);
	}

	public List getPerformers() {
		return null;
	}

	public Director getDirector() {
		return null;
	}

	public Rating getShowRating() {
		return null;
	}
}
