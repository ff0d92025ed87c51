/*
 * Checked exception whose message appends the given object's string form.
 */
package ca.pelvirex.meta.mime;

public class CouldNotDevineMimeTypeException extends Exception
{
	private static final long serialVersionUID = 1L;

	public CouldNotDevineMimeTypeException(Object obj)
	{
		super("Could not determine mime type for: " + obj);
	}

}
