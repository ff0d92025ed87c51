/* Stand-in for the maker's object repository ca.pelvirex.repository: a small reflective mapper over JDBC (H2). */
package ca.pelvirex.repository;

/**
 * Hands out connections to the repository.
 */
public interface ObjectRepository {
	public ObjectRepositoryConnection takeConnection();

	public void returnConnection(ObjectRepositoryConnection conn);
}
