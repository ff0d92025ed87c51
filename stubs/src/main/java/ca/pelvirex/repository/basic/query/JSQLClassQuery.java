/* Stand-in for the maker's object repository ca.pelvirex.repository: a small reflective mapper over JDBC (H2). */
package ca.pelvirex.repository.basic.query;

import ca.pelvirex.repository.query.ClassQuery;

import java.util.List;

/**
 * A query that runs the given SQL, with its parameters, and builds objects of the class from the
 * columns it returns.
 */
public class JSQLClassQuery<T> extends ClassQuery<T> {
	private final String sql;
	private final Object[] params;

	public JSQLClassQuery(Class<T> type, String sql) {
		this(type, sql, new Object[0]);
	}

	public JSQLClassQuery(Class<T> type, String sql, Object[] params) {
		super(type);
		this.sql = sql;
		this.params = params;
	}

	protected String getSQL(List<Object> bound) {
		return sql;
	}

	protected Object[] getParameters(List<Object> bound) {
		return params;
	}
}
