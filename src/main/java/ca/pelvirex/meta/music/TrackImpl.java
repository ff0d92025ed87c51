/*
 * Holds one track's title, artist, owning album and position. AlbumImpl.createTrack builds tracks
 * through the package-private constructor and files each under its position in the album's map,
 * and ArtistImpl reads the album back through getAlbum to decide whether a track sits on a
 * compilation.
 */
package ca.pelvirex.meta.music;

import ca.pelvirex.java.throwable.NotImplementedException;
import ca.pelvirex.repository.ObjectRepositoryException;
import ca.pelvirex.repository.Transaction;
import ca.pelvirex.repository.query.CompoundFieldSpecification;

import java.util.List;

import org.apache.log4j.Logger;

public class TrackImpl
	implements Track
{

	private static Logger log = Logger.getLogger(TrackImpl.class);

	private String title = "";
	private ArtistImpl artist = null;
	private AlbumImpl album = null;
	/**
	 * Matches the key the owning album stores this track under; with no setter, it stays fixed
	 * after construction.
	 */
	private int position = 0;

	protected TrackImpl() {
	}

	/**
	 * Only records the album link; adding the track to the album's map is left to
	 * AlbumImpl.createTrack, and the casts require AlbumImpl and ArtistImpl instances.
	 */
	TrackImpl(final Album onAlbum, final String title, final Artist artist, final int position)
	{
		this.album = (AlbumImpl) onAlbum;
		this.setTitle(title);
		this.setArtist(artist);
		this.position = position;
	}

	public int getPosition() {
		return this.position;
	}

	/**
	 * A null artist is allowed and is what tracks on compilations created without an artist get.
	 */
	public void setArtist(Artist artist) { this.artist = (ArtistImpl) artist; }
	public Artist getArtist() { return this.artist; }

	public Album getAlbum() { return this.album; }

	public void setTitle(String title){ this.title = title; }
	public String getTitle(){ return this.title; }

	public static List getTracks(final CompoundFieldSpecification fqc, final Transaction tx) throws ObjectRepositoryException {
		throw new NotImplementedException("Broken");
	}

	public static List getTracksByTitle(final String trackTitle, final Transaction tx) throws ObjectRepositoryException {
		throw new NotImplementedException("Broken");
	}

	public static List getTracksByArtist(final Artist artist, final Transaction tx) throws ObjectRepositoryException {
		throw new NotImplementedException("Broken");
	}

	public static List getTracksForAlbum(final Album album, final Transaction tx) throws ObjectRepositoryException {
		throw new NotImplementedException("Broken");
	}

	/**
	 * Prints "null" for a missing artist instead of calling getName on it.
	 */
	public String toString() { return super.toString() + " title:" + this.getTitle() + " artist: " + ((this.artist == null) ? "null" : this.artist.getName()); }
}
