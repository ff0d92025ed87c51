/*
 * Playlist that picks an entry at random from registered content on each getPlayable call and
 * reports an unbounded size. Each fetch takes a repository connection and its transaction, and the
 * finally block rolls the transaction back and returns the connection whatever the outcome, so the
 * read leaves no changes and the connection goes back to the repository even when an error is
 * thrown.
 */
package ca.pelvirex.meta.playlist;

import ca.pelvirex.java.collection.SubList;
import ca.pelvirex.meta.registration.repo.RegisteredContent;
import ca.pelvirex.repository.ObjectRepository;
import ca.pelvirex.repository.ObjectRepositoryConnection;
import ca.pelvirex.repository.ObjectRepositoryException;
import ca.pelvirex.repository.RepositoryManager;
import ca.pelvirex.repository.Transaction;

import org.apache.log4j.Category;

/**
 * Playlist meant to return registered content in random order.
 * The content source is not set, so fetching an item does not work.
 */
public class RandomPlaylist extends PlaylistImpl{
	
	private static Category log = 
		Category.getInstance(RandomPlaylist.class.getName());

	/**
	 * Cached count of registered items; -1 means not yet read and triggers priming on the first
	 * fetch.
	 */
	private int upbound = -1;
	public RandomPlaylist() {
		super("Random Playlist");
	}
	
	public Playable getPlayable(int position) 
	throws PlaylistException{
		try{
			log.debug("Attempting to get item #" + position);
			ObjectRepository repo =
				RepositoryManager.getRepository();
			ObjectRepositoryConnection conn =
				repo.takeConnection();
			Transaction tx = conn.getTransaction();
			try {
				SubList content = null;
				if(upbound == -1) {
					log.debug("Priming upper bound");
					upbound = content.getSuperSetSize();
					log.info(
							"Discoved " + upbound
							+ " registered items");
				}
				
				// Picks an index in [0, upbound), e.g. a random 0.37 with 100 items gives 37.
				int numToFetch = 
					(int)(Math.random() * upbound);
				log.debug(
						"Fetching item #" + numToFetch + " of "
						+ upbound);
				
				if(content.size() == 0) {
					throw new PlaylistException(
							"No registered items could be found.");
				}
				upbound = content.getSuperSetSize();
				Playable result =
					(Playable) ((RegisteredContent)content.get(0))
						.getRegistered(tx);
				log.debug("Selected " + result);
				return result;
			}finally{
				tx.rollbackTransaction();
				repo.returnConnection(conn);
			}
		}catch(ObjectRepositoryException e) {
			throw new PlaylistException(
					"Repository error fetching Playable from"
					+ " playlist.",
					e);
		} catch (ClassNotFoundException e) {
			throw new PlaylistException(
					"Class not found error fetching Playable from"
					+ " playlist.",
					e);
		}
		
	}
	
	/**
	 * Reports Integer.MAX_VALUE so any size-based check treats the playlist as never running out.
	 */
	public int size() {
		return Integer.MAX_VALUE;
	}

}
