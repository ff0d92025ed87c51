/*
 * Author implementation built on PersonImpl that keeps an in-memory list of BookImpl objects and
 * offers static lookups. Each lookup passes AuthorImpl.class to an inherited PersonImpl helper or
 * to JSQLQuery and runs it inside the caller's Transaction, casting the result where a single
 * Author is wanted. The book list is filled only through addBook, independently of each book's own
 * author field.
 */
package ca.pelvirex.meta.written;

import ca.pelvirex.java.collection.SubList;
import ca.pelvirex.meta.PersonImpl;
import ca.pelvirex.repository.ObjectRepositoryException;
import ca.pelvirex.repository.Transaction;
import ca.pelvirex.repository.mapping.JSQLQuery;
import ca.pelvirex.repository.query.CompoundFieldSpecification;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

@SuppressWarnings("unused")
public class AuthorImpl
		extends PersonImpl
		implements Author {
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(AuthorImpl.class);
	final private List<BookImpl> books = new ArrayList<BookImpl>();

	protected AuthorImpl() {

	}

	public AuthorImpl(String name) {
		super(name);
	}

	/**
	 * Casts to BookImpl, so any other Book implementation throws ClassCastException; the book's
	 * own author is not set here.
	 */
	public void addBook(Book book) {
		books.add((BookImpl) book);

	}

	@Override
	public List getBooks() {
		return books;
	}

	public static List getAuthorsByName(String authorName, Transaction tx)
			throws ObjectRepositoryException {
		return getPersonsByName(AuthorImpl.class, authorName, tx);
	}

	public static Author getAuthorByName(String authorName, Transaction tx)
			throws ObjectRepositoryException {
		return (Author) getPersonByName(AuthorImpl.class, authorName, tx);
	}

	public static List getAuthorsWithNamesStartingWith(String[] startsWith,
			Transaction tx) throws ObjectRepositoryException {
		return getPersonsWithNamesStartingWith(AuthorImpl.class, startsWith, tx);
	}

	public static SubList getAuthorsWithNamesStartingWith(String[] startsWith,
			int startingFrom, int spanning, Transaction tx)
			throws ObjectRepositoryException {
		return getPersonsWithNamesStartingWith(AuthorImpl.class, startsWith,
				startingFrom, spanning, tx);
	}

	public static List getAuthors(CompoundFieldSpecification fqc, Transaction tx)
			throws ObjectRepositoryException {
		return getPersons(AuthorImpl.class, fqc, tx);
	}

	public static Author getAuthorByKey(Object key, Transaction tx)
			throws ObjectRepositoryException {
		// Builds a key lookup for AuthorImpl and runs it within tx.
		return (Author) JSQLQuery.getByKeyQuery(AuthorImpl.class, key).getObject(tx);
	}
}
