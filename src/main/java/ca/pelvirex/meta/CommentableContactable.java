package ca.pelvirex.meta;

import ca.pelvirex.java.throwable.NotImplementedException;
import ca.pelvirex.meta.comment.Comment;
import ca.pelvirex.meta.comment.CommentImpl;
import ca.pelvirex.meta.comment.Commented;
import ca.pelvirex.repository.ObjectRepositoryException;
import ca.pelvirex.repository.Transaction;

import java.util.ArrayList;
import java.util.List;

/**
 * A contactable class which can carry comments.
 */
public class CommentableContactable extends ContactableImpl implements Commented {
  /**
   * The comments for this Contactable
   */
	private final List<CommentImpl> comments = new ArrayList<>();
	
	/**
	 * No-argument constructor leaves the name unset.
	 */
	protected CommentableContactable() {
		// nothing
	}

  /**
   * Create a named contactable
   */
  protected CommentableContactable(String name) {
    super(name);
  }


  /**
   * Populates this object's comments.
   * @param tx the transaction to use for population.
   * @throws ObjectRepositoryException if population fails.
   */
  public void populate(Transaction tx) throws ObjectRepositoryException {
    // populateComments always throws, so populate also always throws NotImplementedException.
    populateComments(tx);
  }
  /**
   * Not implemented; always throws.
   * @see Commented#populateComments
   */
  public void populateComments(Transaction tx) throws ObjectRepositoryException {
    throw new NotImplementedException("broken");
  }

  /**
   * @see Commented#getComments
   */
  public List getComments() {
    // Returns the live list, so changes made by callers show up in this object.
    return comments;
  }

  /**
   * Not implemented; always throws.
   * @see Commented#createComment(String)
   */
  public Comment createComment(String comment) {
		throw new NotImplementedException("broken");
  }

  public void addComment(Comment comment) {
    // Only CommentImpl instances are accepted; any other Comment implementation throws
    // ClassCastException here.
    comments.add((CommentImpl)comment);
  }
}
