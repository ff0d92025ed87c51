/* Stand-in for the maker's library ca.pelvirex.util. */
package ca.pelvirex.util;

import ca.pelvirex.repository.util.PersistentObjectImpl;

import java.io.Serializable;

/**
 * A persistent object with a name and a description.
 */
public class NamedImpl extends PersistentObjectImpl implements Named, Serializable {
	private static final long serialVersionUID = 1L;

	protected String name;
	protected String description;

	public NamedImpl() {
	}

	public NamedImpl(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String toString() {
		return name;
	}
}
