package ca.pelvirex.meta.music;

import ca.pelvirex.meta.ManagedItem;

import java.util.List;

/**
 * This class represents an album
 *
 */
public interface Album extends ManagedItem {

	/**
	 * Value -1 for a track position, named for appending at the end; no code in this interface
	 * reads it.
	 */
	public final static int INSERT_AT_END = -1;

	/**
	 * Null for a top-level album; albums made by createChildAlbum return the album that made them.
	 */
	public Album getParent();
	public List getChildAlbums();

	/**
	 * Creates an album that is a sub-set of an existing album.
	 *
	 * @param title The title of the album
	 * @return The album created.
	 */
	public Album createChildAlbum(String title);
	public Album createChildAlbum(String title, Artist artistOnChild);
	public Track createTrack(String title, int position);
	public Track createTrack(String title, Artist artistOnTrack, int position);
	public void setArtist(Artist artist);
	public Artist getArtist();
	public void setLabel(Label label);
	public Label getLabel();
	public void setReleaseDate(String rd);
	public String getReleaseDate();
	public String getCatalogNum();
	public void setCatalogNum(String catNum);
	public void setTitle(String title);
	public String getTitle();
	/**
	 * AlbumImpl returns a new list each call, so changing it does not change the album.
	 */
	public List getTracks();
	/*
	 * The argument, 'number', is the track number the track is stored
	 * under, not a list index.
	 */
	public Track getTrackByNumber(int number) throws IndexOutOfBoundsException;
	public boolean isCompilation();

}
