/* Stand-in for the maker's library ca.pelvirex.java. */
package ca.pelvirex.java.config.entry;

import java.io.File;

/**
 * A setting naming a file, or a directory when isFile is false.
 */
public class FileConfigurationEntry extends StringConfigurationEntry {
	private final boolean isFile;

	public FileConfigurationEntry(String name, String defaultValue, boolean isFile, String description) {
		super(name, defaultValue, description);
		this.isFile = isFile;
	}

	public File getFileValue() {
		return new File(getStringValue());
	}

	/**
	 * Makes the directory this entry names (for a file, its parent directory).
	 */
	public void createIfRequired() {
		File dir = isFile ? getFileValue().getAbsoluteFile().getParentFile() : getFileValue();
		dir.mkdirs();
	}
}
