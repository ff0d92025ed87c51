/*
 * Tests classification storage and look-up in a rolled-back transaction. Possible classifications
 * declared on a class are created once as a dotted tree. The service adds, lists, restricts and
 * deletes child classifications. A root classification ties one tree to one class, and a class's
 * classifications are found under its root. The nested classes serve only as types to classify.
 */
package ca.pelvirex.meta.classification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ca.pelvirex.meta.RepositoryTransaction;
import ca.pelvirex.repository.NoSuchObjectException;
import ca.pelvirex.repository.Repo;
import ca.pelvirex.repository.mapping.JSQLQuery;

import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

public class ClassificationTest {
	@Classified.PossibleClassifications("media.music.rock")
	static class Song {
	}

	static class Painting {
	}

	static class Drawing {
	}

	@Rule
	public RepositoryTransaction transaction = new RepositoryTransaction();

	/**
	 * Counts stored classifications whose full name is the root itself or starts with the root
	 * plus a dot; "media", "media.music" and "media.music.rock" all count under "media", while a
	 * name such as "mediaX" would not.
	 */
	private static int countUnder(String root) {
		int count = 0;
		for (ClassificationImpl c : JSQLQuery.getAllObjectsQuery(ClassificationImpl.class).getObjects()) {
			count += c.getFullName().startsWith(root + ".") || c.getFullName().equals(root) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void possibleClassificationsAreCreatedOnceAndFoundByName() throws Exception {
		// Verifying twice must not duplicate anything: the annotation's three levels give exactly
		// three classifications.
		ClassificationManager.verifyClassificationsWithin(Song.class);
		ClassificationManager.verifyClassificationsWithin(Song.class);
		assertEquals(3, countUnder("media"));

		// Leading and trailing dots are accepted in the name and are absent from the full name.
		Classification rock = ClassificationManager.getClassificationByName(".media.music.rock.", transaction.tx());
		assertEquals("media.music.rock", rock.getFullName());
		assertEquals("music", rock.getParent().getName());
		assertTrue(new ClassificationServiceImpl().getApplicableClassifications(Song.class).contains(rock));
		try {
			// media exists but media.jazz does not, which is reported as
			// ClassificationNotFoundException.
			ClassificationManager.getClassificationByName("media.jazz", transaction.tx());
			fail("Expected a missing level to be reported");
		} catch (ClassificationNotFoundException expected) {
		}
	}

	@Test
	public void serviceAddsRestrictsAndDeletesChildClassifications() throws Exception {
		ClassificationImpl root = new ClassificationImpl("genres", "Music genres");
		Repo.update(root);
		ClassificationService service = new ClassificationServiceImpl();
		// The child is stored under the given parent key, and the new child's key is returned.
		Object childKey = service.addClassification(new ClassificationImpl(root, "jazz"), root.getKey());
		assertNotNull(childKey);

		// Forget the child in memory: the list comes back from the repository.
		root.getChildren().clear();
		List<? extends Classification> children = service.getChildClassifications(root.getKey(), true);
		assertEquals(1, children.size());
		assertEquals("genres.jazz", children.get(0).getFullName());

		// A type restriction makes jazz applicable to Painting, and the applicable list holds the
		// same object the child list returned.
		service.addTypeRestriction(childKey, Painting.class);
		List<Classification> applicable = service.getApplicableClassifications(Painting.class);
		assertEquals(1, applicable.size());
		assertSame(children.get(0), applicable.get(0));
		service.removeClassificationRestriction(childKey, Painting.class);
		// Removing the restriction leaves Painting with no applicable classifications.
		assertEquals(Collections.emptyList(), service.getApplicableClassifications(Painting.class));

		service.deleteClassification(childKey);
		assertEquals(Collections.emptyList(), service.getChildClassifications(root.getKey(), false));
		try {
			// Deleting an already deleted key throws NoSuchObjectException.
			service.deleteClassification(childKey);
			fail("Expected a missing key to be reported");
		} catch (NoSuchObjectException expected) {
		}
	}

	@Test
	public void rootClassificationIsFoundForItsClassOnly() throws Exception {
		ClassificationImpl pictures = new ClassificationImpl("pictures");
		Repo.update(new RootClassification(pictures, Painting.class));

		// Looked up by class, the root comes back as the stored instance, and the reverse look-up
		// gives Painting as the only class for it.
		assertSame(pictures, RootClassification.getRootClassificationFor(Painting.class, transaction.tx()));
		assertNotNull(RootClassification.getRootClassificationFor(pictures, Painting.class, transaction.tx()));
		assertEquals(Collections.singletonList(Painting.class), RootClassification.getRootClassifiableTypesFor(pictures, transaction.tx()));
		try {
			// A class with no root classification gets ClassificationNotFoundException.
			RootClassification.getRootClassificationFor(Song.class, transaction.tx());
			fail("Expected no root classification for Song");
		} catch (ClassificationNotFoundException expected) {
		}
		// Storing the root link adds no children to the classification.
		assertTrue(pictures.getChildren().isEmpty());
	}

	@Test
	public void classificationsOfAClassAreFoundUnderItsRootAndByKeyInTheTransaction() throws Exception {
		ClassificationImpl art = new ClassificationImpl("art");
		ClassificationImpl oils = new ClassificationImpl(art, "oils");
		art.addChild(oils);
		Repo.update(art);
		Repo.update(new RootClassification(art, Drawing.class));

		// Both look-ups search under the root for Drawing, which is art, and find the child oils
		// by its short name.
		assertSame(oils, ClassificationManager.getClassificationOf(Drawing.class, "oils", transaction.tx()));
		assertSame(oils, ClassificationManager.getClassificationByName(Drawing.class, "oils", transaction.tx()));
		ClassificationImpl sketches = new ClassificationImpl("sketches");
		// Stored through the transaction's own connection, so the key look-up must see data in the
		// same uncommitted transaction.
		transaction.tx().getConnection().update(sketches, transaction.tx());
		assertSame(sketches, ClassificationManager.getClassificationByKey(sketches.getKey(), transaction.tx()));
	}

	@Test
	public void applicableClassificationsReturnTheirConnection() throws Exception {
		// The first call is made before counting, so any one-time set-up does not affect the
		// comparison; the second call must leave the session count unchanged.
		new ClassificationServiceImpl().getApplicableClassifications(Painting.class);
		int sessions = RepositoryTransaction.countSessions();
		new ClassificationServiceImpl().getApplicableClassifications(Painting.class);
		assertEquals(sessions, RepositoryTransaction.countSessions());
	}
}
