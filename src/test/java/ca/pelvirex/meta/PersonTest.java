/*
 * Tests person and other meta types inside a rolled-back repository transaction. A stored person
 * is found by key as the same object, and a contactable keeps its comments. A dated stamp moves
 * only the modification time. A managed item's average rating is the mean of its reviews, and 0
 * with none.
 */
package ca.pelvirex.meta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ca.pelvirex.meta.comment.CommentImpl;
import ca.pelvirex.meta.picture.PhotographImpl;
import ca.pelvirex.meta.review.Review;
import ca.pelvirex.meta.review.Reviewed;
import ca.pelvirex.repository.Repo;

import org.junit.Rule;
import org.junit.Test;

public class PersonTest {
	@Rule
	public RepositoryTransaction transaction = new RepositoryTransaction();

	@Test
	public void storedPersonComesBackByKey() throws Exception {
		PersonImpl person = new PersonImpl("Pat");
		person.setEmail("pat@example.org");
		Repo.update(person);
		// The change after update is not stored; the key look-up returns the same instance and
		// puts the stored email back on it.
		person.setEmail("not stored");

		assertSame(person, PersonImpl.getPersonByKey(PersonImpl.class, person.getKey(), transaction.tx()));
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
		// Zeroing the modification date first shows that stamp sets it again, to no earlier than
		// creation, while the creation time stays put.
		dated.setModificationDate(0);
		dated.stamp();
		assertEquals(created, dated.getCreationTime());
		assertTrue(dated.getModificationTime() >= created);
	}

	/** A review that a caller hands in. */
	static class Rating extends CommentImpl implements Review {
		private final double rating;
		Rating(double rating) { super("Rated", "Text"); this.rating = rating; }
		public Reviewed getReviewed() { return null; }
		public double getRating() { return rating; }
	}

	@Test
	public void averageRatingIsTheMeanOfTheReviews() {
		ManagedItemImpl item = new PhotographImpl("Rated");
		// With no reviews the average is 0 rather than a division by zero.
		assertEquals(0.0, item.getAverageRating(), 0.0);
		item.getReviews().add(new Rating(2));
		item.getReviews().add(new Rating(5));
		// Mean of the two ratings: (2 + 5) / 2 = 3.5.
		assertEquals(3.5, item.getAverageRating(), 1e-9);
	}
}
