/*
 * Keeps an artist's albums and the tracks it has on compilations in memory, and answers static
 * artist lookups by name, name prefix, field specification or key. The lookups delegate to
 * PersonImpl's person helpers or to JSQLQuery with ArtistImpl.class, so results are always of this
 * class. AlbumImpl's artist-taking constructor feeds the album list through addAlbum.
 */
package ca.pelvirex.meta.music;

import ca.pelvirex.java.collection.ArraySubList;
import ca.pelvirex.java.collection.SubList;
import ca.pelvirex.meta.PersonImpl;
import ca.pelvirex.repository.ObjectRepositoryException;
import ca.pelvirex.repository.Transaction;
import ca.pelvirex.repository.mapping.JSQLQuery;
import ca.pelvirex.repository.query.CompoundFieldSpecification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class ArtistImpl
	extends PersonImpl
	implements Artist
{

	private final static long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(ArtistImpl.class);

	/**
	 * Both getAlbums overloads return this list itself, so callers share and can modify it;
	 * addAlbum's cast means only AlbumImpl instances end up here.
	 */
	private final List<AlbumImpl> albums = new ArrayList();
	private final List<TrackImpl> compilationTracks = new ArrayList();

	protected ArtistImpl() {
	}

	/**
	 * no sorting, just add to the last position.
	 * @param toAdd 
	 */
	void addTrack(Track toAdd) {
		// The cast throws ClassCastException for a Track that is not a TrackImpl.
		compilationTracks.add((TrackImpl) toAdd);
	}

	public ArtistImpl(String name){
		super(name);
	}
	
	public void addAlbum(Album toAdd) { this.albums.add((AlbumImpl) toAdd); }
	public List getAlbums() { return this.albums; }
	public List getAlbums(final Transaction tx) throws ObjectRepositoryException 
	{ 
		// Answers from the in-memory list rather than querying the repository.
		return albums;
	}

	public List getCompilationTracks() {
		// The message is built only when debug logging is on, avoiding the string work otherwise.
		if (log.isDebugEnabled()) { log.debug("Fetched " + ((this.compilationTracks == null) ? "0" : ("" + this.compilationTracks.size())) + " compilation tracks."); }
		return this.compilationTracks;
	}

	/**
	 * Fetches all tracks by the artist, then keeps those whose album has a null artist; for
	 * example, a track on a various-artists album is kept while one on the artist's own album is
	 * dropped.
	 */
	public static SubList getCompilationTracksForArtist(final Artist artist, final Transaction tx) throws ObjectRepositoryException {
		final SubList list = new ArraySubList();
		TrackImpl currTrack = null;
		AlbumImpl currAlbum = null;
		Iterator i = TrackImpl.getTracksByArtist(artist, tx).iterator();
		while (i.hasNext()) {
			currTrack = (TrackImpl) i.next();
			currAlbum = (AlbumImpl) currTrack.getAlbum();
			if (currAlbum.isCompilation()) {
				list.add(currTrack);
			}
		}
		return list;
	}

	
	public static List getArtistsByName(final String artistName, final Transaction tx) throws ObjectRepositoryException
	{
		return getPersonsByName(ArtistImpl.class, artistName, tx);
	}
	
	public static Artist getArtistByName(final String name, final Transaction tx) throws ObjectRepositoryException
	{
		return (Artist) getPersonByName(ArtistImpl.class, name, tx);
	}
	
	public static List getArtistsWithNamesStartingWith(final String[] startsWith, final Transaction tx) throws ObjectRepositoryException
	{
		return getPersonsWithNamesStartingWith(ArtistImpl.class, startsWith, tx);
	}

	public static SubList getArtistsWithNamesStartingWith(final String[] startsWith, final int startingFrom, final int spanning, final Transaction tx) throws ObjectRepositoryException
	{
		return getPersonsWithNamesStartingWith(ArtistImpl.class, startsWith, startingFrom, spanning, tx);
	}

	public static List getArtists(final CompoundFieldSpecification fqc, final Transaction tx) throws ObjectRepositoryException {
		return getPersons(ArtistImpl.class, fqc, tx);
	}
	public static Artist getArtistByKey(final Object key, final Transaction tx) throws ObjectRepositoryException {
		return (Artist) JSQLQuery.getByKeyQuery(ArtistImpl.class, key).getObject(tx);
	}

	/**
	 * Pairs an album with one of its tracks; as a non-static inner class, each instance needs an
	 * enclosing ArtistImpl to be created.
	 */
	public class TrackMapping {
		public Album album = null;
		public Track track = null;
		public TrackMapping(final Album album, final Track track) {
			this.album = album;
			this.track = track;
		}
	}
}
