package ca.pelvirex.meta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ca.pelvirex.meta.comment.CommentImpl;
import ca.pelvirex.meta.picture.PhotographerImpl;
import ca.pelvirex.repository.Repo;

import org.junit.Rule;
import org.junit.Test;

public class PersonTest {
	@Rule
	public RepositoryTransaction transaction = new RepositoryTransaction();

	@Test
	public void storedPersonComesBackByKey() throws Exception {
		PhotographerImpl person = new PhotographerImpl();
		person.setEmail("pat@example.org");
		Repo.update(person);
		person.setEmail("not stored");

		assertSame(person, PersonImpl.getPersonByKey(PhotographerImpl.class, person.getKey(), transaction.tx()));
		assertEquals("pat@example.org", person.getEmail());
	}

	@Test
	public void contactableKeepsCommentsAndDatesStamp() throws Exception {
		PersonImpl person = new PersonImpl("Lee");
		CommentImpl comment = new CommentImpl("Hi", "Hello");
		person.addComment(comment);
		assertSame(comment, person.getComments().get(0));
		assertTrue(person.toString().contains("name: Lee"));

		DatedImpl dated = new DatedImpl();
		long created = dated.getCreationTime();
		dated.setModificationDate(0);
		dated.stamp();
		assertEquals(created, dated.getCreationTime());
		assertTrue(dated.getModificationTime() >= created);
	}
}
