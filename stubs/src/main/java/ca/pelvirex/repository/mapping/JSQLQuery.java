/* Stand-in for the maker's object repository ca.pelvirex.repository: a small reflective mapper over JDBC (H2). */
package ca.pelvirex.repository.mapping;

import ca.pelvirex.java.collection.ArraySubList;
import ca.pelvirex.java.collection.SubList;
import ca.pelvirex.repository.NoSuchObjectException;
import ca.pelvirex.repository.ObjectRepositoryError;
import ca.pelvirex.repository.ObjectRepositoryException;
import ca.pelvirex.repository.Transaction;

import java.sql.SQLException;
import java.util.List;

/**
 * A query for the stored objects of one class, in key order. Without a transaction it runs on a
 * connection of its own.
 */
public class JSQLQuery<T> {
	private final JSQLClassMapping mapping;
	private final String where;
	private final Object[] params;

	private JSQLQuery(JSQLClassMapping mapping, String where, Object... params) {
		this.mapping = mapping;
		this.where = where;
		this.params = params;
	}

	public static <T> JSQLQuery<T> getByKeyQuery(Class<T> type, Object key) {
		return new JSQLQuery<T>(JSQLMappings.getInstance().mappingFor(type), "\"ID\" = ?", JSQLMappings.toKey(key));
	}

	public static <T> JSQLQuery<T> getObjectByKeyQuery(Class<T> type, Object key) {
		return getByKeyQuery(type, key);
	}

	/**
	 * Objects whose field (by its Java name) holds the value; null matches an empty field.
	 * 
	 * @throws ObjectRepositoryError when the class stores no such field
	 */
	public static <T> JSQLQuery<T> getObjectByFieldQuery(Class<T> type, String fieldName, Object value) {
		JSQLClassMapping mapping = JSQLMappings.getInstance().mappingFor(type);
		JSQLFieldMapping field = mapping.getField(fieldName);
		return value == null ? new JSQLQuery<T>(mapping, field.condition(null))
				: new JSQLQuery<T>(mapping, field.condition(value), field.toParameter(value));
	}

	public static <T> JSQLQuery<T> getAllObjectsQuery(Class<T> type) {
		return new JSQLQuery<T>(JSQLMappings.getInstance().mappingFor(type), null);
	}

	public static void deleteObjects(Class<?> type) {
		new JSQLQuery<Object>(JSQLMappings.getInstance().mappingFor(type), null).delete();
	}

	public static void deleteObjectsByField(Class<?> type, String fieldName, Object value) {
		getObjectByFieldQuery(type, fieldName, value).delete();
	}

	private void delete() {
		try {
			JSQLMappings.run(null, c -> {
				JSQLMappings.execute(c, mapping.getDeleteSQL(where), params);
				return null;
			});
		} catch (SQLException e) {
			throw new ObjectRepositoryError("Could not delete from: " + mapping.getSQLTableSnippet(), e);
		}
	}

	public T getObject() throws NoSuchObjectException {
		return first(getObjects());
	}

	public T getObject(Transaction tx) throws ObjectRepositoryException {
		return first(getObjects(tx));
	}

	private T first(List<T> found) throws NoSuchObjectException {
		if (found.isEmpty()) {
			throw new NoSuchObjectException("No object matches: " + mapping.getSelectSQL(where));
		}
		return found.get(0);
	}

	public List<T> getObjects() {
		try {
			return select(null);
		} catch (SQLException e) {
			throw new ObjectRepositoryError("Query failed: " + mapping.getSelectSQL(where), e);
		}
	}

	public List<T> getObjects(Transaction tx) throws ObjectRepositoryException {
		try {
			return select(tx);
		} catch (SQLException e) {
			throw new ObjectRepositoryException("Query failed: " + mapping.getSelectSQL(where), e);
		}
	}

	/**
	 * The matches from start on, span of them (-1 for all the rest), with the count of all matches.
	 */
	public SubList<T> getObjects(int start, int span, Transaction tx) throws ObjectRepositoryException {
		List<T> all = getObjects(tx);
		int from = Math.min(start, all.size());
		int to = span < 0 ? all.size() : Math.min(all.size(), from + span);
		return new ArraySubList<T>(all.subList(from, to), start, all.size());
	}

	private List<T> select(Transaction tx) throws SQLException {
		return mapping.select(tx, mapping.getSelectSQL(where), params);
	}
}
