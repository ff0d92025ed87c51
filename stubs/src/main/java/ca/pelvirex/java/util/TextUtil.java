/* Stand-in for the maker's library ca.pelvirex.java. */
package ca.pelvirex.java.util;

/**
 * Text helpers.
 */
public class TextUtil {

	/**
	 * Turns an upper-case, underscore separated name into a title: SEE_ALSO gives "See Also".
	 */
	public static String titleFromUpcases(String upcases) {
		StringBuilder title = new StringBuilder();
		for (String word : upcases.split("_")) {
			if (word.isEmpty()) {
				continue;
			}
			if (title.length() > 0) {
				title.append(' ');
			}
			title.append(word.charAt(0)).append(word.substring(1).toLowerCase());
		}
		return title.toString();
	}
}
