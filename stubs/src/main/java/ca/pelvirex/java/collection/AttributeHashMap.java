/* Stand-in for the maker's library ca.pelvirex.java. */
package ca.pelvirex.java.collection;

import java.util.HashMap;

/**
 * An attribute map kept in a hash map.
 */
public class AttributeHashMap extends HashMap<String, Object> implements AttributeMap {
	private static final long serialVersionUID = 1L;

	public void setValue(String name, Object value) {
		put(name, value);
	}
}
