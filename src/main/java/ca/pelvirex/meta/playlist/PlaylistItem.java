/*
 * Doubly linked node tying one playable to its owning playlist, with a package-visible position
 * that sections renumber.
 */
package ca.pelvirex.meta.playlist;

public class PlaylistItem {
	private Playlist owner = null;
	private Playable item = null;
	private PlaylistItem next = null;
	private PlaylistItem previous = null;
	int pos = 0;
	PlaylistItem(Playlist owner, Playable item) {
		this.item = item;
		this.owner = owner;
	}

	public PlaylistItem getNext() {
		return this.next;
	}

	public PlaylistItem getPrevious() {
		return this.previous;
	}
	
	public Playable getItem() {
		return this.item;
	}
}
