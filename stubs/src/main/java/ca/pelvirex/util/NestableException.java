/* Stand-in for the maker's library ca.pelvirex.util. */
package ca.pelvirex.util;

/**
 * A checked exception which keeps the exception it was caused by.
 */
public class NestableException extends Exception {
	private static final long serialVersionUID = 1L;

	public NestableException(String message) {
		super(message);
	}

	public NestableException(String message, Throwable nested) {
		super(message, nested);
	}
}
