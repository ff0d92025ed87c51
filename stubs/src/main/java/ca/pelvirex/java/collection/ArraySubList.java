/* Stand-in for the maker's library ca.pelvirex.java. */
package ca.pelvirex.java.collection;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An array-backed window onto a larger list.
 */
public class ArraySubList<E> extends ArrayList<E> implements SubList<E> {
	private static final long serialVersionUID = 1L;

	protected int startPos = 0;
	protected int superSetSize = 0;

	public ArraySubList() {
	}

	public ArraySubList(Collection<? extends E> window, int startPos, int superSetSize) {
		super(window);
		this.startPos = startPos;
		this.superSetSize = superSetSize;
	}

	public int getStartPos() {
		return startPos;
	}

	public int getSuperSetSize() {
		return superSetSize;
	}
}
