/*
 * Holds an album's metadata and builds its tree of child albums and its tracks. createChildAlbum
 * makes a child that points back through parent and is kept in childAlbums, while createTrack
 * files each TrackImpl in trackMap under its position, where getTracks and getTrackByNumber read
 * it. An album whose artist is null counts as a compilation, which the compilation filters here
 * and in ArtistImpl rely on. Static lookups go to the repository through JSQLQuery inside a
 * caller-supplied Transaction, whereas getTopLevelAlbum and getChildAlbums use only the in-memory
 * links.
 */
package ca.pelvirex.meta.music;

import ca.pelvirex.java.collection.SubList;
import ca.pelvirex.java.throwable.NotImplementedException;
import ca.pelvirex.meta.ManagedItemImpl;
import ca.pelvirex.meta.comment.Comment;
import ca.pelvirex.meta.picture.Photograph;
import ca.pelvirex.repository.ObjectRepositoryException;
import ca.pelvirex.repository.Transaction;
import ca.pelvirex.repository.mapping.JSQLQuery;
import ca.pelvirex.repository.util.PersistentObject;
import ca.pelvirex.repository.util.PersistentObjectImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Category;

/**
 * This class represents an album
 *
 */
public class AlbumImpl
	extends ManagedItemImpl
	implements Album
{

	private final static long serialVersionUID = 1L;

	private static Category log = Category.getInstance(AlbumImpl.class.getName());

	/**
	 * getChildAlbums returns this list itself, not a copy, so callers that add or remove entries
	 * change this album's children directly.
	 */
	private final List childAlbums = new ArrayList();

	private AlbumImpl parent = null;
	private String title = "";
	private LabelImpl label = null;
	private ArtistImpl artist = null;
	/**
	 * Maps each track's position, boxed as an Integer, to its Track; being transient, default Java
	 * serialization leaves it out.
	 */
	private transient Map trackMap = new HashMap();
	private String releaseDate = "";
	private String catalogNum = "";
	private final List comments = new ArrayList();
	private final List photographs = new ArrayList();

	/**
	 * this(title, artist) runs first, so the artist registration happens before the parent link is
	 * set; this constructor does not add the new album to the parent's childAlbums, which
	 * createChildAlbum does afterwards, and the cast means the parent must be an AlbumImpl or a
	 * ClassCastException follows.
	 */
	AlbumImpl(final Album parent, final String title, final Artist artist) {
		this(title, artist);
		this.parent = (AlbumImpl) parent;
	}

	/**
	 * Registers the new album with a non-null artist through addAlbum, so the artist's album list
	 * includes it; with a null artist the album is a compilation and nothing is registered.
	 */
	public AlbumImpl(final String title, final Artist artist) {
		this.setTitle(title);
		this.setArtist(artist);
		if (artist != null) {artist.addAlbum(this);}
	}
	/**
	 * Leaves artist null, so isCompilation returns true for an album built this way until
	 * setArtist is called.
	 */
	public AlbumImpl(final String title) {
		this.setTitle(title);
	}
	protected AlbumImpl() {

	}
	AlbumImpl (final Album parent, final String title) {
		this(parent, title, (Artist) null);
	}

	public Album getParent() {
		return this.parent;
	}

	/**
	 * This method returns the list of child albums that make up this album.
	 *
	 * Sort order is not guaranteed.
	 *
	 * @return List A non-null list containing zero or more albums.
	 */
	public List getChildAlbums() {
		return this.childAlbums;
	}

	/**
	 * Creates an album that is a sub-set of an existing album.
	 *
	 * @param title The title of the album
	 * @return The album created.
	 */
	public Album createChildAlbum(final String title) {
		// Passes a null artist, so the child is a compilation even when this album has an artist.
		return createChildAlbum(title, null);
	}

	public Album createChildAlbum(final String title, final Artist artistOnChild) {
		// The child is linked to this album before being added to childAlbums, so getParent on it
		// returns this album at once.
		Album child = new AlbumImpl(this, title, artistOnChild);
		childAlbums.add(child);
		return child;
	}

	public Track createTrack(final String title, final int position) {
		// Uses this album's own artist, so on a compilation (null artist) the track also gets a
		// null artist.
		return createTrack(title, this.artist, position);

	}

	/** The track is kept under its position, where getTracks and getTrackByNumber find it. */
	public Track createTrack(final String title, final Artist artistOnTrack, final int position) {
		Track track = new TrackImpl(this, title, artistOnTrack, position);
		// A second track at the same position replaces the first in the map; for example, two
		// calls with position 3 leave only the later track reachable.
		trackMap.put(new Integer(position), track);
		return track;
	}
	/**
	 * This method returns the track stored under the given track number.
	 *
	 */
	public Track getTrackByNumber(final int num) throws IndexOutOfBoundsException
	{
		// A number with no stored track gives null from the map lookup, and the number must match
		// the position used in createTrack, not an index into getTracks.
		return (Track) trackMap.get(new Integer(num));
	}

	public List getTracks()
	{
		// Returns a fresh copy in HashMap iteration order, which need not follow position order;
		// changes to the copy do not touch trackMap.
		return new ArrayList(trackMap.values());
	}

	public void setArtist(final Artist artist)
	{
		// Only sets the field; unlike the constructor, it does not call addAlbum on the new
		// artist, and a non-ArtistImpl argument causes a ClassCastException.
		this.artist = (ArtistImpl) artist;
	}
	public Artist getArtist()
	{
		return this.artist;
	}
	public void setLabel(final Label label)
	{	
		this.label = (LabelImpl) label;
	}
	public Label getLabel()
	{
		return this.label;
	}

	/**
	 * Follows parent links up from this album until one has no parent; for a chain C to B to A,
	 * starting at C gives currAlbum B, then lastAlbum B and currAlbum A, then lastAlbum A and
	 * currAlbum null, so A is returned.
	 */
	public Album getTopLevelAlbum(final Transaction tx) throws ObjectRepositoryException {
		AlbumImpl currAlbum = null;
		if (this.getParent() == null) {
			return this;
		}
		AlbumImpl lastAlbum = currAlbum = parent;
		while (currAlbum != null) {
			lastAlbum = currAlbum;
			currAlbum = (AlbumImpl) currAlbum.getParent();
		}
		// The last one.
		return lastAlbum;
	}
	public void setReleaseDate(final String rd)
	{
		this.releaseDate = rd;
	}
	public String getReleaseDate()
	{
		return this.releaseDate;
	}
	public String getCatalogNum()
	{
		return this.catalogNum;
	}
	public void setCatalogNum(final String catNum)
	{
		this.catalogNum = catNum;
	}
	public void setTitle(final String title){
		this.title = title;
	}
	public String getTitle(){
		return this.title;
	}
	/**
	 * Writes the description field inherited from ManagedItemImpl.
	 */
	public void setDescription(final String desc) { this.description = desc; }
	public boolean isCompilation(){
		// Compilation status is derived purely from the artist field, so setArtist(null) turns any
		// album into a compilation.
		return (this.artist == null);
	}
	public void populateComments(final Transaction tx) throws ObjectRepositoryException {
		throw new NotImplementedException("Broken");
	}
	public List getComments() {
		return this.comments;
	}
	public Comment createComment(final String text) {
		throw new NotImplementedException("Broken");
	}

	public static Album getAlbumByKey(final Object key, final Transaction tx) throws ObjectRepositoryException {
		// Loads the album stored under the given repository key and casts the result to Album.
		return (Album) JSQLQuery.getByKeyQuery(AlbumImpl.class, key).getObject(tx);
	}

	public static List getAlbumsByTitle(final String albumTitle, final Transaction tx) throws ObjectRepositoryException {
		throw new NotImplementedException("Broken");
	}

	public static List getChildAlbumsForParent(final Album parent, final Transaction tx) throws ObjectRepositoryException
	{
		// Asks the repository for AlbumImpl rows whose parent field equals the given album, rather
		// than reading the in-memory childAlbums list.
		return JSQLQuery.getObjectByFieldQuery(AlbumImpl.class, "parent", parent).getObjects(tx);
	}

	public static List getCompilationsByTitle(final String albumTitle, final Transaction tx) throws ObjectRepositoryException 
	{
		// Keeps, in the order returned by the title search, only those albums that report
		// isCompilation.
		final List result = new ArrayList();
		Album currAlbum = null;
		final Iterator i = getAlbumsByTitle(albumTitle, tx).iterator();
		while (i.hasNext())
		{
			currAlbum = (Album) i.next();
			if (currAlbum.isCompilation()) {result.add(currAlbum);}
		}
		return result;

	}

	public static List getAlbums(final Transaction tx) throws ObjectRepositoryException
	{
		return getAlbums(0, -1, tx);
	}

	public static SubList getAlbums(final int starting, final int spanning, final Transaction tx) throws ObjectRepositoryException 
	{
		throw new NotImplementedException("Broken");
	}

	public static List getCompilations(final Transaction tx) throws ObjectRepositoryException
	{
		return getCompilations(0, -1, tx);
	}

	public static List getCompilations(final int startFrom, final int perPage, final Transaction tx) throws ObjectRepositoryException {
		throw new NotImplementedException("Broken");
	}

	public static List getCompilationsOnLabel(final Label label, final Transaction tx) throws ObjectRepositoryException
	{
		throw new NotImplementedException("Broken");
	}

	public static List getAlbumsByArtist(final Artist artist, final Transaction tx) throws ObjectRepositoryException
	{
		throw new NotImplementedException("Broken");
	}
	/**
	 * Result keeps the order of the artist search, minus any album that has a parent.
	 */
	public static List getFullAlbumsByArtist(final Artist artist, final Transaction tx) throws ObjectRepositoryException
	{
		Album currAlbum = null;
		final List result = new ArrayList();
		final Iterator i = getAlbumsByArtist(artist, tx).iterator();
		while (i.hasNext())
		{
			currAlbum = (Album) i.next();
			// Keeps only top-level albums, so child albums are dropped.
			if (currAlbum.getParent() == null) {result.add(currAlbum);}
		}
		return result;

	}

	public static List getAlbumsOnLabel(final Label label, final Transaction tx) throws ObjectRepositoryException
	{
		throw new NotImplementedException("Broken");
	}

	public static SubList getAlbumsByArtists(final int startingFrom, final int spanningTo, final Transaction tx) throws ObjectRepositoryException 
	{
		throw new NotImplementedException("Broken");
	}

	public String toString() {
		// Parent is printed by its repository key and artist and label by name plus key, with
		// "NULL" when absent; the casts require the parent to be a PersistentObjectImpl and the
		// artist and label to be PersistentObject instances.
		return super.toString() + " title:" + this.getTitle() + 
			" parentKey:" + ((this.getParent() == null) ? "NULL" : ((PersistentObjectImpl) this.getParent()).getKey()) +
			" artist:" + ((this.artist == null) ? "NULL" : (this.artist.getName() + " (" + ((PersistentObject) this.artist).getKey() + ")")) + 
			" label:" + ((this.label == null) ? "NULL" : (this.label.getName() + "(" + ((PersistentObject) this.label).getKey() + ")")); 

	}

	public Photograph getPrimaryPhotograph() {
		return null;
	}
}
