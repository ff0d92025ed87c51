/*
 * Checked exception whose message prefixes the given category name with "No such category: ".
 */
package ca.pelvirex.media.mgmt;

public class NoSuchCategoryException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoSuchCategoryException(String category) {
		super("No such category: " + category);
	}
	
}
