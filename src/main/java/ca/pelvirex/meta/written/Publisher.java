/*
 * A Named type adding one member that returns an untyped Collection.
 */
package ca.pelvirex.meta.written;

import ca.pelvirex.util.Named;

import java.util.Collection;

public interface Publisher
		extends Named {
	public Collection getPublished();

}
