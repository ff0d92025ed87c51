/*
 * Stores authors through update or Repo and reloads them by key within the transaction rule. The
 * tests check that books and comments cleared from memory are read back from the store, and that a
 * book linked only from its own side appears in its author's list after the author is loaded.
 */
package ca.pelvirex.meta.written;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import ca.pelvirex.meta.RepositoryTransaction;
import ca.pelvirex.meta.comment.Comment;
import ca.pelvirex.meta.comment.CommentImpl;
import ca.pelvirex.repository.Repo;
import ca.pelvirex.repository.Transaction;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;

public class AuthorTest {
	@Rule
	public RepositoryTransaction transaction = new RepositoryTransaction();

	@Test
	public void authorIsStoredWithBooksAndFoundByKey() throws Exception {
		AuthorImpl author = new AuthorImpl("Writer");
		BookImpl book = new BookImpl("Novel", author);
		author.addBook(book);
		author.update();

		// The in-memory list is emptied so that the reload below must refill it from the store.
		// The lookup returns the same author instance.
		author.getBooks().clear();
		Transaction tx = transaction.tx();
		assertSame(author, AuthorImpl.getAuthorByKey(author.getKey(), tx));
		assertEquals(1, author.getBooks().size());
		assertSame(book, author.getBooks().get(0));
		// The book reloaded into the list must still point to its author.
		assertSame(author, book.getAuthor());
	}

	@Test
	public void bookGivenItsAuthorSurvivesTheAuthorStoredAgain() throws Exception {
		AuthorImpl author = new AuthorImpl("Poet");
		BookImpl book = new BookImpl("Verse", author);
		// The book is stored first, holding the author only in its own field. The author's list
		// was never given the book.
		Repo.update(book);
		Repo.update(author);

		AuthorImpl.getAuthorByKey(author.getKey(), transaction.tx());
		// Loading the author by key is expected to fill its books from the book's side of the
		// link.
		assertEquals(Arrays.asList(book), author.getBooks());
	}

	@Test
	public void commentsAreStoredAndReadBackWithTheirAuthor() throws Exception {
		AuthorImpl author = new AuthorImpl("Critic");
		author.addComment(new CommentImpl("One", "First"));
		author.addComment(new CommentImpl("Two", "Second"));
		author.update();

		// The comments are cleared from memory so that the load below must read both back from the
		// store.
		author.getComments().clear();
		AuthorImpl.getAuthorByKey(author.getKey(), transaction.tx());
		assertEquals(2, author.getComments().size());
		for (Object comment : author.getComments()) {
			// The comments were built from two strings only. Their author is expected to read back
			// as the JVM's user.name property.
			assertEquals(System.getProperty("user.name"), ((Comment) comment).getAuthor().toString());
		}
	}
}
