/*
 * A managed item type whose only added member returns its Author.
 */
package ca.pelvirex.meta.written;

import ca.pelvirex.meta.ManagedItem;

public interface Book
		extends ManagedItem {
	public Author getAuthor();

}
