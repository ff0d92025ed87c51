/*
 * Cursor over one playlist that keeps the playlist it walks and the last item it returned, so
 * callers ask hasNext before each next.
 */
package ca.pelvirex.meta.playlist;

import ca.pelvirex.java.throwable.NotImplementedException;

import java.io.Serializable;

public class PlaylistContext implements Serializable{
	
	private final int itemNum = 0;
	private final Playlist playlist;
	
	PlaylistContext(Playlist playlist) {
		this.playlist = playlist;
	}
	
	public int getItemPosition() {
		return 0;
	}
	
	/**
	 * True whenever the playlist is non-empty, whatever the cursor's position.
	 */
	public boolean hasNext() {
		return playlist.size() > 0;
	}
	
	//Last item returned by next()
	private PlaylistItem prev = null;
	public Playable next() throws PlaylistException{
		if(hasNext()) {
			prev = prev.getNext();
			return prev.getItem();
		}else{
			return null;
		}
	}
	
	public void remove() {
		throw new NotImplementedException(
				"Remove is not implemented in " + getClass().getName());
	}
}
