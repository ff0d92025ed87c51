package ca.pelvirex.meta.playlist;

import ca.pelvirex.util.NestableException;

/**
 * Base failure for playlist operations. The two-argument form keeps the cause.
 */
public class PlaylistException extends NestableException {

	public PlaylistException(String arg0) {
		super(arg0);
	}

	public PlaylistException(String arg0, Throwable arg1) {
		super(arg0, arg1);
	}

}
