/* Stand-in for the maker's library ca.pelvirex.java. */
package ca.pelvirex.java.collection;

/**
 * Named attribute values.
 */
public interface AttributeMap {
	public void setValue(String name, Object value);
}
