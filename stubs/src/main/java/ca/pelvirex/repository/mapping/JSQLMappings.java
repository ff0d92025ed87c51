/* Stand-in for the maker's object repository ca.pelvirex.repository: a small reflective mapper over JDBC (H2). */
package ca.pelvirex.repository.mapping;

import ca.pelvirex.repository.ObjectRepositoryError;
import ca.pelvirex.repository.Transaction;
import ca.pelvirex.repository.jdbc.JDBCRepository;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * The class mappings, and the keys of the objects stored or loaded in this JVM. Keys come from one
 * sequence, so a key names one object whatever its class; a key loaded again gives the same
 * instance.
 */
public class JSQLMappings {
	/** Table and column names that differ from the derived ones. */
	private static final String NAMES_RESOURCE = "/jsql-mappings.properties";

	private static final JSQLMappings instance = new JSQLMappings();

	private final Properties names = new Properties();
	private final Map<Class<?>, JSQLClassMapping> mappings = new HashMap<Class<?>, JSQLClassMapping>();
	private final Map<Object, Long> keys = new IdentityHashMap<Object, Long>();
	private final Map<Long, Object> objects = new HashMap<Long, Object>();

	private JSQLMappings() {
		try (InputStream in = JSQLMappings.class.getResourceAsStream(NAMES_RESOURCE)) {
			if (in != null) {
				names.load(in);
			}
		} catch (IOException e) {
			throw new ObjectRepositoryError("Could not read " + NAMES_RESOURCE, e);
		}
	}

	public static JSQLMappings getInstance() {
		return instance;
	}

	/**
	 * The mapping of a concrete class, creating its table the first time.
	 */
	public synchronized JSQLClassMapping getClassMapping(Class<?> type) throws InvalidClassException {
		JSQLClassMapping mapping = mappings.get(type);
		if (mapping == null) {
			mapping = new JSQLClassMapping(this, type, names);
			try (Connection c = JDBCRepository.openConnection()) {
				execute(c, "CREATE SEQUENCE IF NOT EXISTS \"JSQL_KEYS\"");
				execute(c, mapping.getCreateSQL());
			} catch (SQLException e) {
				throw new ObjectRepositoryError("Could not create table for: " + type.getName(), e);
			}
			mappings.put(type, mapping);
		}
		return mapping;
	}

	/** getClassMapping for callers that declare no exception. */
	public JSQLClassMapping mappingFor(Class<?> type) {
		try {
			return getClassMapping(type);
		} catch (InvalidClassException e) {
			throw new ObjectRepositoryError("Cannot map: " + type.getName(), e);
		}
	}

	public synchronized Long keyOf(Object obj) {
		return keys.get(obj);
	}

	synchronized Object objectWithKey(Long key) {
		return objects.get(key);
	}

	synchronized void setKey(Object obj, Long key) {
		keys.put(obj, key);
		objects.put(key, obj);
	}

	Long newKey(Object obj, Connection c) throws SQLException {
		Long key = ((Number) rows(c, "SELECT NEXT VALUE FOR \"JSQL_KEYS\"").get(0).values().iterator().next())
				.longValue();
		setKey(obj, key);
		return key;
	}

	/**
	 * A key given as an object's key, a number or its text.
	 */
	static Long toKey(Object key) {
		return key instanceof Number ? ((Number) key).longValue() : Long.valueOf(String.valueOf(key));
	}

	/**
	 * Stores the object and, first, each object it refers to that has no key yet.
	 */
	public void store(Object obj, Connection c) throws SQLException {
		mappingFor(obj.getClass()).store(obj, c, newIdentitySet());
	}

	public void remove(Object obj, Connection c) throws SQLException {
		mappingFor(obj.getClass()).remove(obj, c);
	}

	static Set<Object> newIdentitySet() {
		return Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
	}

	static String quote(String name) {
		return "\"" + name.toUpperCase() + "\"";
	}

	static void execute(Connection c, String sql, Object... params) throws SQLException {
		try (PreparedStatement stmt = prepare(c, sql, params)) {
			stmt.execute();
		}
	}

	/**
	 * The rows of a query, each a map from upper-cased column label to value.
	 */
	static List<Map<String, Object>> rows(Connection c, String sql, Object... params) throws SQLException {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		try (PreparedStatement stmt = prepare(c, sql, params); ResultSet rs = stmt.executeQuery()) {
			ResultSetMetaData meta = rs.getMetaData();
			while (rs.next()) {
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					row.put(meta.getColumnLabel(i).toUpperCase(), rs.getObject(i));
				}
				rows.add(row);
			}
		}
		return rows;
	}

	private static PreparedStatement prepare(Connection c, String sql, Object... params) throws SQLException {
		PreparedStatement stmt = c.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			stmt.setObject(i + 1, params[i]);
		}
		return stmt;
	}

	/** Work on a JDBC connection. */
	interface Work<R> {
		R run(Connection c) throws SQLException;
	}

	/**
	 * Runs the work on the transaction's connection, or, with no transaction, on a connection of
	 * its own that commits as it goes.
	 */
	static <R> R run(Transaction tx, Work<R> work) throws SQLException {
		if (tx != null) {
			return work.run(tx.getConnection().getJDBCConnection());
		}
		try (Connection c = JDBCRepository.openConnection()) {
			return work.run(c);
		}
	}
}
