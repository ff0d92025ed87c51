/* Stand-in for the maker's object repository ca.pelvirex.repository: a small reflective mapper over JDBC (H2). */
package ca.pelvirex.repository.jdbc;

import ca.pelvirex.java.config.entry.StringConfigurationEntry;
import ca.pelvirex.repository.ObjectRepository;
import ca.pelvirex.repository.ObjectRepositoryConnection;
import ca.pelvirex.repository.ObjectRepositoryError;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * The repository in the database named by the setting jdbcURL.
 */
public class JDBCRepository implements ObjectRepository {
	public static final StringConfigurationEntry CFG_JDBC_URL = new StringConfigurationEntry("jdbcURL",
			"jdbc:h2:./repository;NON_KEYWORDS=OFFSET", "JDBC URL of the object repository.");

	public static Connection openConnection() throws SQLException {
		return DriverManager.getConnection(CFG_JDBC_URL.getStringValue());
	}

	public ObjectRepositoryConnection takeConnection() {
		try {
			Connection jdbc = openConnection();
			jdbc.setAutoCommit(false);
			return new ObjectRepositoryConnection(jdbc);
		} catch (SQLException e) {
			throw new ObjectRepositoryError("Could not connect to: " + CFG_JDBC_URL.getStringValue(), e);
		}
	}

	public void returnConnection(ObjectRepositoryConnection conn) {
		try {
			conn.getJDBCConnection().close();
		} catch (SQLException e) {
			throw new ObjectRepositoryError("Could not close connection", e);
		}
	}
}
