/* Stand-in for the maker's object repository ca.pelvirex.repository: a small reflective mapper over JDBC (H2). */
package ca.pelvirex.repository.mapping;

import ca.pelvirex.repository.ObjectRepositoryError;
import ca.pelvirex.repository.Transaction;

import java.io.InvalidClassException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Maps one concrete class to one table: column ID holds the key, and each stored field of the class
 * and its superclasses has its columns (see JSQLFieldMapping). Collections that refer back to the
 * owner are kept in their elements' tables.
 */
public class JSQLClassMapping {
	private final JSQLMappings mappings;
	private final Class<?> type;
	private final Constructor<?> constructor;
	private final String table;
	private final String abbreviation;
	/** Stored fields in declaration order, the class's own first. */
	final List<JSQLFieldMapping> fields = new ArrayList<JSQLFieldMapping>();
	private final List<JSQLFieldMapping> collections = new ArrayList<JSQLFieldMapping>();

	JSQLClassMapping(JSQLMappings mappings, Class<?> type, Properties names) throws InvalidClassException {
		if (type.isInterface() || Modifier.isAbstract(type.getModifiers())) {
			throw new InvalidClassException(type.getName(), "Expected a concrete class");
		}
		try {
			constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
		} catch (NoSuchMethodException e) {
			throw new InvalidClassException(type.getName(), "Expected a no-argument constructor");
		}
		this.mappings = mappings;
		this.type = type;
		table = names.getProperty(type.getName(), snakeCase(type.getSimpleName()));
		abbreviation = table.replaceAll("([a-z0-9])[a-z0-9]*_?", "$1");
		Set<String> taken = new HashSet<String>();
		taken.add("id");
		for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				JSQLFieldMapping mapping = JSQLFieldMapping.create(field, type, names);
				if (mapping != null && taken.add(mapping.column)) {
					(mapping.isCollection() ? collections : fields).add(mapping);
				}
			}
		}
	}

	/** rootClass gives root_class, CVSRepositoryImpl gives cvs_repository_impl. */
	static String snakeCase(String name) {
		return name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").replaceAll("([A-Z])([A-Z][a-z])", "$1_$2").toLowerCase();
	}

	String getCreateSQL() {
		String sql = "CREATE TABLE IF NOT EXISTS " + JSQLMappings.quote(table) + " (\"ID\" BIGINT PRIMARY KEY";
		for (JSQLFieldMapping field : fields) {
			sql += field.getColumnsSQL();
		}
		return sql + ")";
	}

	public String getSQLTableSnippet() {
		return JSQLMappings.quote(table) + " " + abbreviation;
	}

	public String getSQLTableAbbreviation() {
		return abbreviation;
	}

	/** The mapped columns qualified by the abbreviation, ID first. */
	public String getSQLGetFieldsSnippet() {
		String sql = abbreviation + ".\"ID\"";
		for (JSQLFieldMapping field : fields) {
			for (String column : field.getColumns()) {
				sql += ", " + abbreviation + "." + JSQLMappings.quote(column);
			}
		}
		return sql;
	}

	String getSelectSQL(String where) {
		return "SELECT * FROM " + JSQLMappings.quote(table) + (where == null ? "" : " WHERE " + where)
				+ " ORDER BY \"ID\"";
	}

	String getDeleteSQL(String where) {
		return "DELETE FROM " + JSQLMappings.quote(table) + (where == null ? "" : " WHERE " + where);
	}

	/**
	 * @throws ObjectRepositoryError when the class stores no field of that name
	 */
	JSQLFieldMapping getField(String fieldName) {
		for (JSQLFieldMapping field : fields) {
			if (field.field.getName().equals(fieldName)) {
				return field;
			}
		}
		throw new ObjectRepositoryError("No stored field '" + fieldName + "' in " + type.getName(), null);
	}

	void store(Object obj, Connection c, Set<Object> storing) throws SQLException {
		if (!storing.add(obj)) {
			return;
		}
		Long key = mappings.keyOf(obj);
		if (key == null) {
			key = mappings.newKey(obj, c);
		}
		List<Object> values = new ArrayList<Object>();
		values.add(key);
		String columns = "\"ID\"";
		String marks = "?";
		for (JSQLFieldMapping field : fields) {
			field.storeReferenced(obj, c, storing);
			field.addValues(obj, values);
			for (String column : field.getColumns()) {
				columns += ", " + JSQLMappings.quote(column);
				marks += ", ?";
			}
		}
		JSQLMappings.execute(c, "MERGE INTO " + JSQLMappings.quote(table) + " (" + columns + ") KEY(\"ID\") VALUES ("
				+ marks + ")", values.toArray());
		for (JSQLFieldMapping collection : collections) {
			collection.storeElements(obj, key, c, storing);
		}
	}

	/**
	 * Deletes the object's row and the rows of the elements of its collections.
	 */
	void remove(Object obj, Connection c) throws SQLException {
		Long key = mappings.keyOf(obj);
		if (key != null) {
			for (JSQLFieldMapping collection : collections) {
				collection.removeElements(key, c);
			}
			JSQLMappings.execute(c, getDeleteSQL("\"ID\" = ?"), key);
		}
	}

	/** SQL selecting the objects whose first stored fields equal the bound values, in order. */
	public String getFieldsMatchSQL(List<Object> bound) {
		String where = null;
		for (int i = 0; i < bound.size(); i++) {
			where = (where == null ? "" : where + " AND ") + fields.get(i).condition(bound.get(i));
		}
		return getSelectSQL(where);
	}

	public Object[] getFieldsMatchParameters(List<Object> bound) {
		List<Object> params = new ArrayList<Object>();
		for (int i = 0; i < bound.size(); i++) {
			if (bound.get(i) != null) {
				params.add(fields.get(i).toParameter(bound.get(i)));
			}
		}
		return params.toArray();
	}

	/**
	 * Objects of this class built from the rows the SQL returns, run in the transaction (or, with
	 * none, on a connection of its own).
	 */
	@SuppressWarnings("unchecked")
	public <T> List<T> select(Transaction tx, String sql, Object[] params) throws SQLException {
		return JSQLMappings.run(tx, c -> (List<T>) select(c, sql, params, JSQLMappings.newIdentitySet()));
	}

	/**
	 * Objects of this class built from the rows of a query. Objects already met in this load
	 * (loaded) are given as they are.
	 */
	List<Object> select(Connection c, String sql, Object[] params, Set<Object> loaded) throws SQLException {
		List<Object> result = new ArrayList<Object>();
		for (Map<String, Object> row : JSQLMappings.rows(c, sql, params)) {
			result.add(build(row, c, loaded));
		}
		return result;
	}

	Object loadByKey(Long key, Connection c, Set<Object> loaded) throws SQLException {
		List<Object> found = select(c, getSelectSQL("\"ID\" = ?"), new Object[] { key }, loaded);
		return found.isEmpty() ? null : found.get(0);
	}

	private Object build(Map<String, Object> row, Connection c, Set<Object> loaded) throws SQLException {
		Long key = ((Number) row.get("ID")).longValue();
		Object obj = mappings.objectWithKey(key);
		if (obj == null || obj.getClass() != type) {
			try {
				obj = constructor.newInstance();
			} catch (ReflectiveOperationException e) {
				throw new ObjectRepositoryError("Could not create a " + type.getName(), e);
			}
			mappings.setKey(obj, key);
		}
		if (loaded.add(obj)) {
			for (JSQLFieldMapping field : fields) {
				field.read(obj, row, c, loaded);
			}
			for (JSQLFieldMapping collection : collections) {
				collection.readElements(obj, key, c, loaded);
			}
		}
		return obj;
	}
}
