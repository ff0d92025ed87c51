package ca.pelvirex.meta.comment;

import ca.pelvirex.java.annotations.Required;
import ca.pelvirex.java.annotations.StringLength;
import ca.pelvirex.meta.DatedImpl;
import ca.pelvirex.security.Security;
import ca.pelvirex.security.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * An object representing a comment made by a user on an object.
 */
public class CommentImpl extends DatedImpl implements Comment {
	private static final long serialVersionUID = 2L;

	/**
	 * The title is limited to 128 characters.
	 */
	@StringLength(128)
	public String title;

	/**
	 * Taken from the current security context at construction and never changed, so the creating
	 * user is always the author.
	 */
	@Required
	private final User author;

	public String body;

	/**
	 * Null iff this is a root level comment.
	 */
	private CommentImpl parent;

	/**
	 * The holder is the topmost parent.
	 */
	private Commented holder;

	/**
	 * hasComments reads this counter, not the size of the reply list, so both must be kept in
	 * step.
	 */
	public int numComments;
	
	private final List<CommentImpl> comments
		= new ArrayList<CommentImpl>();

	protected CommentImpl() {
		author = Security.getCurrentUser();
	}

	public CommentImpl(Commented holder) {
		author = Security.getCurrentUser();
		this.holder = holder;
	}

	/**
	 * Leaves holder and parent null; the holder must be set later.
	 */
	public CommentImpl(String title, String text) {
		author = Security.getCurrentUser();
		this.title = title;
		this.body = text;
	}

	/**
	 * The parent must be a CommentImpl. The reply shares the parent's holder and is one of the
	 * parent's comments.
	 */
	public CommentImpl(Comment parent) {
		this(((CommentImpl)parent).getHolder());
		this.parent = (CommentImpl)parent;
		this.parent.comments.add(this);
		this.parent.numComments++;
	}

	public Comment getParent() { return parent; }
	public Commented getHolder() { return holder; }
	public User getAuthor() { return author; }
	public String getTitle() { return title; }
	public String getText() { return body; }
	public boolean hasComments() { return numComments > 0; }
	public List<CommentImpl> getComments() { return comments; }
	public void setHolder(Commented holder) { this.holder = holder; }
}
