/* Stand-in for the maker's object repository ca.pelvirex.repository: a small reflective mapper over JDBC (H2). */
package ca.pelvirex.repository.util;

import ca.pelvirex.repository.Repo;
import ca.pelvirex.repository.mapping.JSQLMappings;

/**
 * A persistent object whose key the repository keeps.
 */
public class PersistentObjectImpl implements PersistentObject {

	public Object getKey() {
		return JSQLMappings.getInstance().keyOf(this);
	}

	public void update() {
		Repo.update(this);
	}

	public void remove() {
		Repo.remove(this);
	}
}
