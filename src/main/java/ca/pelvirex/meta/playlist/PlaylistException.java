/*
 * Failure raised by playlist operations, optionally carrying the lower-level exception that caused
 * it.
 */
package ca.pelvirex.meta.playlist;

import ca.pelvirex.util.NestableException;

public class PlaylistException extends NestableException {

	public PlaylistException(String message) {
		super(message);
	}

	public PlaylistException(String message, Throwable nested) {
		super(message, nested);
	}

}
