/* Stand-in for the maker's scheduler library ca.pelvirex.schedule.meta. */
package ca.pelvirex.schedule.meta;

import ca.pelvirex.util.NamedImpl;

/**
 * A named place where scheduled events happen.
 */
public class VenueImpl extends NamedImpl {
	private static final long serialVersionUID = 1L;

	public VenueImpl() {
	}

	public VenueImpl(String name) {
		super(name);
	}
}
