/*
 * Keeps a label's albums, compilations and comments in memory, and can fill the album and
 * compilation lists from AlbumImpl's label queries within a Transaction. addAlbum only appends
 * here and does not set the album's label, which AlbumImpl.setLabel handles separately. toString
 * prints each held album, and since AlbumImpl.toString shows the label only by name and key, the
 * two do not call each other endlessly.
 */
package ca.pelvirex.meta.music;

import ca.pelvirex.java.collection.SubList;
import ca.pelvirex.java.throwable.NotImplementedException;
import ca.pelvirex.meta.ContactableImpl;
import ca.pelvirex.meta.comment.Comment;
import ca.pelvirex.repository.ObjectRepositoryException;
import ca.pelvirex.repository.Transaction;
import ca.pelvirex.repository.query.CompoundFieldSpecification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LabelImpl
	extends ContactableImpl
	implements Label
{
	/**
	 * Not final because populateAlbums replaces the whole list.
	 */
	private List albums = new ArrayList();
	private final List compilations = new ArrayList();
	private final List comments = new ArrayList();

	public LabelImpl() {
	}
	public LabelImpl(final String name) { super(name); }

	public void addAlbum(final Album album) {
		this.albums.add(album);
	}

	public String toString()
	{
		// With no albums the header ends in "none"; otherwise it ends in a newline and each album
		// follows on its own line, so two albums give the header plus two lines.
		String result = (super.toString() + " albums: " + ((this.albums.size() == 0) ? "none" : "\n"));
		Iterator i = this.albums.iterator();
		while (i.hasNext()) { result += ((Album) i.next()).toString() + "\n"; }
		return result;
	}

	public List getAlbums() { return this.albums; }
	public List getCompilations() { return this.compilations; }
	public List getAlbums(Transaction tx) throws ObjectRepositoryException { return AlbumImpl.getAlbumsOnLabel(this, tx); }
	/**
	 * Replaces the list, so albums added earlier through addAlbum are no longer held by this
	 * object afterwards.
	 */
	public void populateAlbums(Transaction tx) throws ObjectRepositoryException { this.albums = this.getAlbums(tx); }

	public List getCompilations(Transaction tx) throws ObjectRepositoryException { return AlbumImpl.getCompilationsOnLabel(this, tx); }
	/**
	 * Appends rather than replaces, so calling it twice holds each compilation twice.
	 */
	public void populateCompilations(Transaction tx) throws ObjectRepositoryException { this.compilations.addAll(this.getCompilations(tx)); }

	public static List getLabelsByName(final String labelName, final Transaction tx) throws ObjectRepositoryException {
		throw new NotImplementedException("Broken");
	}
	public static Label getLabelByKey(Object key, final Transaction tx) throws ObjectRepositoryException { 
		throw new NotImplementedException("Broken");
	}

	public static List getLabels(final Transaction tx) throws ObjectRepositoryException
	{
		return getLabels(null, tx);
	}

	public static List getLabels(final CompoundFieldSpecification query, final Transaction tx) throws ObjectRepositoryException {
		throw new NotImplementedException("Broken");
	}

	public static List getLabelsWithNamesStartingWith(final String[] startsWith, final Transaction tx) throws ObjectRepositoryException
	{
		throw new NotImplementedException("Broken");
	}

	public static SubList getLabelsWithNamesStartingWith(final String[] startsWith, final int startingFrom, final int spanning, final Transaction tx)
			throws ObjectRepositoryException {
		throw new NotImplementedException("Broken");
	}

	public List getComments() { return this.comments; }
	public Comment createComment(final String text) { 
		throw new NotImplementedException("Broken");
	}
        /**
         * Appends to the same list that getComments returns, with no check for duplicates.
         */
        public void addComment(final Comment comment){
            this.comments.add(comment);
        }

}
