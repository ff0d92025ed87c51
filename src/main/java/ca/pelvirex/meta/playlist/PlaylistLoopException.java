/*
 * Playlist failure type that addPlayable declares alongside the general PlaylistException.
 */
package ca.pelvirex.meta.playlist;

public class PlaylistLoopException extends PlaylistException {

	public PlaylistLoopException(String message) {
		super(message);
	}

}
