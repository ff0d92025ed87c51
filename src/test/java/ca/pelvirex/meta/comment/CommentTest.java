/*
 * Tests that a new comment's author is the current user, whose name matches the user.name system
 * property. A reply made from a comment takes the same holder, points back to it as parent and is
 * its only listed comment.
 */
package ca.pelvirex.meta.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ca.pelvirex.security.Security;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class CommentTest {

	@Test
	public void commentsAreByTheCurrentUserAndRepliesShareTheHolder() {
		// A list-backed holder, giving the comment somewhere to belong.
		Commented holder = new Commented() {
			private final List<Comment> comments = new ArrayList<Comment>();
			public List getComments() { return comments; }
			public void addComment(Comment comment) { comments.add(comment); }
		};
		CommentImpl comment = new CommentImpl("Title", "Body");
		comment.setHolder(holder);
		// Creating a reply from a comment also adds it to that comment's list.
		CommentImpl reply = new CommentImpl(comment);

		assertEquals(System.getProperty("user.name"), comment.getAuthor().toString());
		assertSame(Security.getCurrentUser(), reply.getAuthor());
		assertSame(holder, reply.getHolder());
		assertSame(comment, reply.getParent());
		assertEquals(Collections.singletonList(reply), comment.getComments());
		assertTrue(comment.hasComments());
	}
}
