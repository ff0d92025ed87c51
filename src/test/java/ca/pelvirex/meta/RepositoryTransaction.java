package ca.pelvirex.meta;

import ca.pelvirex.repository.ObjectRepositoryConnection;
import ca.pelvirex.repository.RepositoryManager;
import ca.pelvirex.repository.Transaction;
import ca.pelvirex.repository.jdbc.JDBCRepository;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.rules.ExternalResource;

/**
 * A repository transaction for one test, rolled back and its connection returned after it.
 */
public class RepositoryTransaction extends ExternalResource {
	private ObjectRepositoryConnection conn;
	private Transaction tx;

	@Override
	protected void before() {
		conn = RepositoryManager.getRepository().takeConnection();
		tx = conn.getTransaction();
	}

	@Override
	protected void after() {
		tx.rollbackTransaction();
		RepositoryManager.getRepository().returnConnection(conn);
	}

	public Transaction tx() {
		return tx;
	}

	/** The database's open sessions, this count's own among them. */
	public static int countSessions() throws SQLException {
		try (Connection conn = JDBCRepository.openConnection();
			ResultSet rs = conn.createStatement().executeQuery("select count(*) from information_schema.sessions")) {
			rs.next();
			return rs.getInt(1);
		}
	}
}
