/*
 * Checked exception naming a missing entry and the category searched.
 */
package ca.pelvirex.media.mgmt;

public class NoSuchEntryException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public NoSuchEntryException(String relativeFileName) {
		this(relativeFileName, null);
	}
		
	public NoSuchEntryException(String relativeFileName, MediaCategory category) {
		// A null category or null category name prints as "/", e.g. "... notes.txt in category:
		// /".
		super("Could not find entry named: " + relativeFileName + " in category: "
				+ (category == null || category.getName() == null
					? "/"
					: category.getName()));
	}


}
