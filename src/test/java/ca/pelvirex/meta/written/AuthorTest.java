package ca.pelvirex.meta.written;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import ca.pelvirex.meta.RepositoryTransaction;
import ca.pelvirex.repository.Transaction;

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

		author.getBooks().clear();
		Transaction tx = transaction.tx();
		assertSame(author, AuthorImpl.getAuthorByKey(author.getKey(), tx));
		assertEquals(1, author.getBooks().size());
		assertSame(book, author.getBooks().get(0));
		assertSame(author, book.getAuthor());
	}
}
