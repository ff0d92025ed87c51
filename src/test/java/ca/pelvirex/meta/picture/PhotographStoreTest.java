/*
 * Stores photographs, photographers, subjects and locations through Repo inside the transaction
 * rule, and reads them back through the static finders of PhotographImpl and SubjectImpl. The
 * tests cover paging a window of the full list, lookups by photographer, subject and location, and
 * links set from one side of a relation that must survive a later store of the other side.
 */
package ca.pelvirex.meta.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ca.pelvirex.java.collection.SubList;
import ca.pelvirex.meta.RepositoryTransaction;
import ca.pelvirex.repository.Repo;
import ca.pelvirex.repository.Transaction;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;

public class PhotographStoreTest {
	@Rule
	public RepositoryTransaction transaction = new RepositoryTransaction();

	@Test
	public void photographsArePagedAndFoundByPhotographerAndSubject() throws Exception {
		PhotographerImpl photographer = new PhotographerImpl();
		SubjectImpl subject = new SubjectImpl("Lake");
		PhotographImpl first = new PhotographImpl("First");
		PhotographImpl second = new PhotographImpl("Second");
		PhotographImpl third = new PhotographImpl("Third");
		first.photographer = photographer;
		third.photographer = photographer;
		second.setSubject(subject);
		LocationImpl lake = new LocationImpl("Shore");
		third.location = lake;
		// Only the photographs are passed to Repo.update. The finders below still expect the
		// photographer, subject and location to be found through them.
		for (PhotographImpl photo : Arrays.asList(first, second, third)) {
			Repo.update(photo);
		}

		Transaction tx = transaction.tx();
		// The store may hold photographs from elsewhere, so the page is placed relative to the
		// full count. With all = 3, the page starts at 1 with length 1 and must hold second, which
		// holds only if the three new photographs come last in order.
		int all = PhotographImpl.getPictures(tx).size();
		SubList page = PhotographImpl.getPictures(all - 2, 1, tx);
		assertEquals(Arrays.asList(second), page);
		assertEquals(all - 2, page.getStartPos());
		assertEquals(all, page.getSuperSetSize());
		assertEquals(Arrays.asList(first, third), PhotographImpl.getPicturesByPhotographer(photographer, tx));
		// Start 0 and count -1 are expected to return every match.
		assertEquals(Arrays.asList(second), PhotographImpl.getPhotographsWithSubject(subject, 0, -1, tx));
		assertTrue(SubjectImpl.getSubjects(tx).contains(subject));
		assertEquals(subject, SubjectImpl.getSubjectByKey(subject.getKey(), tx));
		assertEquals(Arrays.asList(third), PhotographImpl.getPhotographsWithLocation(lake, 0, -1, tx));
		assertEquals(first, PhotographImpl.getPictureByKey(first.getKey(), tx));
	}

	@Test
	public void photographLinkedFromItsOwnSideSurvivesItsSubjectStoredAgain() throws Exception {
		SubjectImpl subject = new SubjectImpl("Heron");
		PhotographImpl photo = new PhotographImpl("Heron at dawn");
		photo.setSubject(subject);
		// The link is set on the photograph's side, and the photograph is stored first. The
		// subject is then changed and stored again, and the query must still find the photograph.
		Repo.update(photo);
		subject.setDescription("A grey heron");
		Repo.update(subject);

		assertEquals(Arrays.asList(photo), PhotographImpl.getPhotographsWithSubject(subject, 0, -1, transaction.tx()));
	}

	@Test
	public void locationPortfolioAndPortraitsLinkTheirOwnField() throws Exception {
		LocationImpl shore = new LocationImpl("Shore");
		PhotographImpl wave = new PhotographImpl("Wave");
		// Here the link is added from the location's collection rather than the photograph's
		// field, and the query by location must still see it.
		shore.getPhotographs().add(wave);
		Repo.update(shore);
		PhotographerImpl photographer = new PhotographerImpl();
		PhotographImpl work = new PhotographImpl("Work");
		photographer.getPortfolio().add(work);
		// The portrait sits in the photographer's other collection, so getPicturesByPhotographer
		// must return only the portfolio work.
		photographer.getPhotographs().add(new PhotographImpl("Portrait"));
		Repo.update(photographer);

		Transaction tx = transaction.tx();
		assertEquals(Arrays.asList(wave), PhotographImpl.getPhotographsWithLocation(shore, 0, -1, tx));
		assertEquals(Arrays.asList(work), PhotographImpl.getPicturesByPhotographer(photographer, tx));
	}
}
