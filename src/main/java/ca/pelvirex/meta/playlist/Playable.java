/*
 * Exposes a playable item's content as an input stream.
 */
package ca.pelvirex.meta.playlist;

import java.io.InputStream;

public interface Playable {
	public InputStream getStream();
}
