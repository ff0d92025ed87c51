/* Stand-in for the maker's object repository ca.pelvirex.repository: a small reflective mapper over JDBC (H2). */
package ca.pelvirex.repository;

/**
 * An unchecked repository failure, for callers that declare none.
 */
public class ObjectRepositoryError extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ObjectRepositoryError(String message, Throwable cause) {
		super(message, cause);
	}
}
