/* Stand-in for the maker's library ca.pelvirex.java. */
package ca.pelvirex.java.spec.argument;

import java.io.File;

/**
 * A flag whose value names a file.
 */
public class FileArgument extends Argument {

	FileArgument(String flag, String description) {
		super(flag, description);
	}

	public File getFileValue(ArgumentContext context) {
		String value = getStringValue(context);
		return value == null ? null : new File(value);
	}
}
