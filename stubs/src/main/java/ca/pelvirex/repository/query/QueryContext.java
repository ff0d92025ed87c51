/* Stand-in for the maker's object repository ca.pelvirex.repository: a small reflective mapper over JDBC (H2). */
package ca.pelvirex.repository.query;

import ca.pelvirex.repository.ObjectRepositoryError;
import ca.pelvirex.repository.ObjectRepositoryException;
import ca.pelvirex.repository.Transaction;

import java.sql.SQLException;
import java.util.List;

/**
 * One run of a ClassQuery, with the values bound to it.
 */
public class QueryContext<T> {
	private final ClassQuery<T> query;
	private final List<Object> bound;

	QueryContext(ClassQuery<T> query, List<Object> bound) {
		this.query = query;
		this.bound = bound;
	}

	public void bind(Object value) {
		bound.add(value);
	}

	/**
	 * @return the first match, or null when there is none
	 */
	public T getObject(Transaction tx) throws ObjectRepositoryException {
		List<T> found = getObjects(tx);
		return found.isEmpty() ? null : found.get(0);
	}

	public List<T> getObjects() {
		try {
			return select(null);
		} catch (SQLException e) {
			throw new ObjectRepositoryError("Query failed: " + query.getSQL(bound), e);
		}
	}

	public List<T> getObjects(Transaction tx) throws ObjectRepositoryException {
		try {
			return select(tx);
		} catch (SQLException e) {
			throw new ObjectRepositoryException("Query failed: " + query.getSQL(bound), e);
		}
	}

	private List<T> select(Transaction tx) throws SQLException {
		return query.mapping.select(tx, query.getSQL(bound), query.getParameters(bound));
	}
}
