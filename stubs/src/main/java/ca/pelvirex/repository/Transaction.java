/* Stand-in for the maker's object repository ca.pelvirex.repository: a small reflective mapper over JDBC (H2). */
package ca.pelvirex.repository;

import java.sql.SQLException;

/**
 * A transaction on one repository connection.
 */
public class Transaction {
	private final ObjectRepositoryConnection conn;

	Transaction(ObjectRepositoryConnection conn) {
		this.conn = conn;
	}

	public ObjectRepositoryConnection getConnection() {
		return conn;
	}

	public void commitTransaction() {
		try {
			conn.getJDBCConnection().commit();
		} catch (SQLException e) {
			throw new ObjectRepositoryError("Commit failed", e);
		}
	}

	public void rollbackTransaction() {
		try {
			conn.getJDBCConnection().rollback();
		} catch (SQLException e) {
			throw new ObjectRepositoryError("Rollback failed", e);
		}
	}
}
