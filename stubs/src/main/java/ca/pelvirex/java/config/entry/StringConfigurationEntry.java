/* Stand-in for the maker's library ca.pelvirex.java. */
package ca.pelvirex.java.config.entry;

import java.util.Arrays;
import java.util.List;

/**
 * A setting: the Java system property of the entry's name, else its default.
 */
public class StringConfigurationEntry {
	private final String name;
	private final String defaultValue;

	/**
	 * The description documents the setting at its declaration; nothing here shows it.
	 */
	public StringConfigurationEntry(String name, String defaultValue, String description) {
		this.name = name;
		this.defaultValue = defaultValue;
	}

	public String getName() {
		return name;
	}

	public String getStringValue() {
		return System.getProperty(name, defaultValue);
	}

	/**
	 * The value split at commas.
	 */
	public List<String> getStringValues() {
		return Arrays.asList(getStringValue().split(","));
	}
}
