/* Stand-in for the maker's library ca.pelvirex.java. */
package ca.pelvirex.java.spec.argument;

import java.util.HashMap;
import java.util.Map;

/**
 * The values given on one command line.
 */
public class ArgumentContext {
	final Map<Argument, String> values = new HashMap<Argument, String>();
}
