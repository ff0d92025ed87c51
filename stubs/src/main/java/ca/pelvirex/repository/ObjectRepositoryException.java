/* Stand-in for the maker's object repository ca.pelvirex.repository: a small reflective mapper over JDBC (H2). */
package ca.pelvirex.repository;

/**
 * A failure of the object repository.
 */
public class ObjectRepositoryException extends Exception {
	private static final long serialVersionUID = 1L;

	public ObjectRepositoryException(String message) {
		super(message);
	}

	public ObjectRepositoryException(String message, Throwable cause) {
		super(message, cause);
	}
}
