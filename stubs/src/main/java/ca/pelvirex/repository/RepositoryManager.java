/* Stand-in for the maker's object repository ca.pelvirex.repository: a small reflective mapper over JDBC (H2). */
package ca.pelvirex.repository;

import ca.pelvirex.repository.jdbc.JDBCRepository;

/**
 * Access to the repository.
 */
public class RepositoryManager {
	private static final ObjectRepository repository = new JDBCRepository();

	public static ObjectRepository getRepository() {
		return repository;
	}

	/**
	 * Runs the operation in a transaction of its own: commits when it returns true, rolls back
	 * when it returns false or throws, and passes on what it throws (unchecked).
	 */
	public static void exec(RepositoryOperation op) {
		ObjectRepositoryConnection conn = repository.takeConnection();
		Transaction tx = conn.getTransaction();
		try {
			if (op.run(tx)) {
				tx.commitTransaction();
			} else {
				tx.rollbackTransaction();
			}
		} catch (RuntimeException | Error e) {
			tx.rollbackTransaction();
			throw e;
		} catch (Throwable t) {
			tx.rollbackTransaction();
			throw new ObjectRepositoryError("Repository operation failed", t);
		} finally {
			repository.returnConnection(conn);
		}
	}
}
