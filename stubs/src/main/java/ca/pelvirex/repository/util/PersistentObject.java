/* Stand-in for the maker's object repository ca.pelvirex.repository: a small reflective mapper over JDBC (H2). */
package ca.pelvirex.repository.util;

/**
 * An object kept in the repository under a numeric key.
 */
public interface PersistentObject {
	/**
	 * @return the key, or null until the object is first stored
	 */
	public Object getKey();

	public void update();

	public void remove();
}
