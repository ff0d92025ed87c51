/*
 * Book implementation holding its author, which only the two-argument constructor sets; otherwise
 * getAuthor returns null.
 */
package ca.pelvirex.meta.written;

import ca.pelvirex.meta.ManagedItemImpl;

@SuppressWarnings("unused")
public class BookImpl
		extends ManagedItemImpl
		implements Book {
	private static final long serialVersionUID = 1L;
	private AuthorImpl author = null;

	protected BookImpl() {

	}

	public BookImpl(String name, Author owner) {
		super(name);
		// Any Author that is not an AuthorImpl throws ClassCastException here.
		author = (AuthorImpl) owner;
	}

	public BookImpl(String name) {
		super(name);
	}
	
	

	@Override
	public Author getAuthor() {
		return author;
	}
	
	

}
