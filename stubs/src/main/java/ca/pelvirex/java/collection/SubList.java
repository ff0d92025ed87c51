/* Stand-in for the maker's library ca.pelvirex.java. */
package ca.pelvirex.java.collection;

import java.util.List;

/**
 * A window onto a larger list.
 */
public interface SubList<E> extends List<E> {
	/** Position of this window's first element within the larger list. */
	public int getStartPos();

	/** Size of the larger list. */
	public int getSuperSetSize();
}
