/*
 * A Person type whose only added member returns a list of Books.
 */
package ca.pelvirex.meta.written;

import ca.pelvirex.meta.Person;

import java.util.List;

public interface Author
		extends Person {
	public List<Book> getBooks();
}
