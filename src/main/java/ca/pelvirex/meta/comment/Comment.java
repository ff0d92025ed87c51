package ca.pelvirex.meta.comment;

import ca.pelvirex.security.user.User;

/**
 * An object representing a comment made by a user on an object.
 */
public interface Comment {
	/**
	 * The user who wrote the comment.
	 */
	public User getAuthor();
	public String getTitle();
	public String getText();
	/**
	 * Sets the object the comment is about.
	 */
	public void setHolder(Commented holder);
}
