/* Stand-in for the maker's library ca.pelvirex.java. */
package ca.pelvirex.java.util;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * File helpers.
 */
public class IOUtil {

	/**
	 * Replaces each character a file name may not hold (path separators, control characters and
	 * :*?"<>|) with '_'.
	 */
	public static String makeFileNameSafe(String name) {
		return name.replaceAll("[/\\\\:*?\"<>|\\p{Cntrl}]", "_");
	}

	/**
	 * The file a file: URL points at.
	 */
	public static File urlToFile(URL url) throws IOException {
		if (!"file".equals(url.getProtocol())) {
			throw new IOException("Not a file URL: " + url);
		}
		try {
			return new File(url.toURI());
		} catch (URISyntaxException | IllegalArgumentException e) {
			throw new IOException("Bad file URL: " + url, e);
		}
	}

	/**
	 * The text after the last dot, or null when there is none.
	 */
	public static String getFileExtension(String fileName) {
		int pos = fileName.lastIndexOf('.');
		return pos == -1 ? null : fileName.substring(pos + 1);
	}
}
