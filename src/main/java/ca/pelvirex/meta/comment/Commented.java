package ca.pelvirex.meta.comment;

import java.util.List;

/**
 * An object that may have comments placed about it.
 */
public interface Commented {
	/**
	 * Comments placed directly on this object.
	 */
	public List getComments();
	/**
	 * Adds a comment about this object.
	 */
	public void addComment(Comment comment);
}
