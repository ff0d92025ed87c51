/*
 * Named playlist backed by an in-memory list of items, with a static lookup that loads a stored
 * playlist by key within a caller's repository transaction. iterator hands out a PlaylistContext
 * bound to this playlist, and an inner comparator orders items by their position field.
 */
package ca.pelvirex.meta.playlist;

import ca.pelvirex.repository.ObjectRepositoryException;
import ca.pelvirex.repository.Transaction;
import ca.pelvirex.repository.mapping.JSQLQuery;
import ca.pelvirex.util.NamedImpl;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PlaylistImpl extends 
NamedImpl 
implements Playlist {
	private static final long serialVersionUID = 1L;
	
	private final List<PlaylistItem> items = new ArrayList<PlaylistItem>();
	public PlaylistImpl() {
		super();
	}
	
	public PlaylistImpl(String name) {
		super(name);
	}

	private void addItem(PlaylistItem item) {
		items.add(item);
	}

	/**
	 * Returns the live backing list, so changes made through it alter this playlist directly.
	 */
	public List<PlaylistItem> getItems() {
		return items;
	}

	public void addPlayable(Playable toAdd) throws PlaylistLoopException {
	}
	
	public int size() {
		return 0;
	}
	
	public PlaylistItem getItem(int position)
	throws PlaylistException{
		PlaylistItem result = null;
		return result;
	}
	
	public PlaylistContext iterator() {
		return new PlaylistContext(this);
	}
	
	/**
	 * Runs a key query for PlaylistImpl and casts the result; the transaction stays open, so the
	 * caller commits or rolls back tx.
	 */
	public static Playlist getPlaylistByKey(Object key, Transaction tx)
	throws ObjectRepositoryException{
		return (Playlist) JSQLQuery
			.getByKeyQuery(PlaylistImpl.class, key)
			.getObject(tx);
	}
	
	class ItemPositionComparator implements Comparator{
		public ItemPositionComparator(){}
		public int compare(Object o1, Object o2) {
			if(o1 instanceof PlaylistItem
					&& o2 instanceof PlaylistItem){
				// Subtracting positions gives ascending order, e.g. pos 2 against pos 5 yields -3,
				// so the first item sorts earlier.
				return
					((PlaylistItem)o1).pos - 
					((PlaylistItem)o2).pos;
			}else{
				return -1;
			}
		}
	}

	public InputStream getStream() {
		return null;
	}
}
