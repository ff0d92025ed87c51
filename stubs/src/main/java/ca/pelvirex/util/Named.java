/* Stand-in for the maker's library ca.pelvirex.util. */
package ca.pelvirex.util;

/**
 * Anything with a name.
 */
public interface Named {
	public String getName();
}
