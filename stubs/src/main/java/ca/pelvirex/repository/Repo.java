/* Stand-in for the maker's object repository ca.pelvirex.repository: a small reflective mapper over JDBC (H2). */
package ca.pelvirex.repository;

/**
 * Stores or deletes one object in a transaction of its own.
 */
public class Repo {

	public static void update(final Object obj) {
		RepositoryManager.exec(new RepositoryOperation() {
			public boolean run(Transaction tx) {
				tx.getConnection().update(obj, tx);
				return true;
			}
		});
	}

	public static void remove(final Object obj) {
		RepositoryManager.exec(new RepositoryOperation() {
			public boolean run(Transaction tx) {
				tx.getConnection().remove(obj, tx);
				return true;
			}
		});
	}
}
