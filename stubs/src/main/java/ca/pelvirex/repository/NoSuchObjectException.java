/* Stand-in for the maker's object repository ca.pelvirex.repository: a small reflective mapper over JDBC (H2). */
package ca.pelvirex.repository;

/**
 * Thrown when a query that must give an object matches none.
 */
public class NoSuchObjectException extends ObjectRepositoryException {
	private static final long serialVersionUID = 1L;

	public NoSuchObjectException(String message) {
		super(message);
	}
}
