/* Stand-in for the maker's object repository ca.pelvirex.repository: a small reflective mapper over JDBC (H2). */
package ca.pelvirex.repository;

/**
 * Work done in one transaction by RepositoryManager.exec.
 */
public interface RepositoryOperation {
	/**
	 * @return true to commit, false to roll back
	 */
	public boolean run(Transaction tx) throws Throwable;
}
