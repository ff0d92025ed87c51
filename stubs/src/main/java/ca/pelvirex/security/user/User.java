/* Stand-in for the maker's sign-in library ca.pelvirex.security: a user known by name only. */
package ca.pelvirex.security.user;

/**
 * A user, known by name.
 */
public class User {
	private final String name;

	/** For the object repository, which sets the name as it reads a user back. */
	private User() {
		this(null);
	}

	public User(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
