/* Stand-in for the maker's sign-in library ca.pelvirex.security: a user known by name only. */
package ca.pelvirex.security.user;

/**
 * A user, known by name.
 */
public class User {
	private final String name;

	public User(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
