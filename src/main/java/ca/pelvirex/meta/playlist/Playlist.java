/*
 * Named, playable collection that takes added playables, reports its size and hands out an
 * iteration context.
 */
package ca.pelvirex.meta.playlist;

import ca.pelvirex.util.Named;

public interface Playlist extends Playable, Named{
	void addPlayable(Playable toAdd)
	throws PlaylistLoopException, PlaylistException;
	int size();
	PlaylistContext iterator();
}
