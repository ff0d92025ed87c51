/* Stand-in for the maker's library ca.pelvirex.java. */
package ca.pelvirex.java.throwable;

/**
 * Thrown by code that is not written yet.
 */
public class NotYetImplementedException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public NotYetImplementedException() {
	}

	public NotYetImplementedException(String message) {
		super(message);
	}
}
