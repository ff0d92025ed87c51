/* Stand-in for the maker's object repository ca.pelvirex.repository: a small reflective mapper over JDBC (H2). */
package ca.pelvirex.repository.query;

import ca.pelvirex.repository.mapping.JSQLClassMapping;
import ca.pelvirex.repository.mapping.JSQLMappings;

import java.util.ArrayList;
import java.util.List;

/**
 * A query for objects of one class whose stored fields, in declaration order, equal the values
 * bound to its context.
 */
public class ClassQuery<T> {
	protected final JSQLClassMapping mapping;

	public ClassQuery(Class<T> type) {
		mapping = JSQLMappings.getInstance().mappingFor(type);
	}

	public QueryContext<T> createContext() {
		return new QueryContext<T>(this, new ArrayList<Object>());
	}

	/** The SQL for the values bound so far. */
	protected String getSQL(List<Object> bound) {
		return mapping.getFieldsMatchSQL(bound);
	}

	/** The SQL parameters for the values bound so far. */
	protected Object[] getParameters(List<Object> bound) {
		return mapping.getFieldsMatchParameters(bound);
	}
}
