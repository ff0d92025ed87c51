/* Stand-in for the maker's library ca.pelvirex.java. */
package ca.pelvirex.java.spec.argument;

/**
 * One flag of a command line.
 */
public class Argument {
	final String flag;
	final String description;

	Argument(String flag, String description) {
		this.flag = flag;
		this.description = description;
	}

	/**
	 * The value given, or null when the flag was not given.
	 */
	public String getStringValue(ArgumentContext context) {
		return context.values.get(this);
	}
}
