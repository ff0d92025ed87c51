/* Stand-in for the maker's sign-in library ca.pelvirex.security: no sign-in service is rebuilt, the
 * current user is the operating-system user. */
package ca.pelvirex.security;

import ca.pelvirex.security.user.User;

/**
 * Security context.
 */
public class Security {
	private static final User CURRENT = new User(System.getProperty("user.name"));

	public static User getCurrentUser() {
		return CURRENT;
	}
}
