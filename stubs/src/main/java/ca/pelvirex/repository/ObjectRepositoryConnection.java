/* Stand-in for the maker's object repository ca.pelvirex.repository: a small reflective mapper over JDBC (H2). */
package ca.pelvirex.repository;

import ca.pelvirex.repository.mapping.JSQLMappings;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * One JDBC connection, with auto-commit off, that stores and removes objects.
 */
public class ObjectRepositoryConnection {
	private final Connection jdbc;

	public ObjectRepositoryConnection(Connection jdbc) {
		this.jdbc = jdbc;
	}

	public Connection getJDBCConnection() {
		return jdbc;
	}

	public Transaction getTransaction() {
		return new Transaction(this);
	}

	/**
	 * Inserts or updates the object, with what it refers to, in the transaction.
	 */
	public void update(Object obj, Transaction tx) {
		try {
			JSQLMappings.getInstance().store(obj, tx.getConnection().jdbc);
		} catch (SQLException e) {
			throw new ObjectRepositoryError("Could not store: " + obj, e);
		}
	}

	public void remove(Object obj, Transaction tx) {
		try {
			JSQLMappings.getInstance().remove(obj, tx.getConnection().jdbc);
		} catch (SQLException e) {
			throw new ObjectRepositoryError("Could not remove: " + obj, e);
		}
	}
}
