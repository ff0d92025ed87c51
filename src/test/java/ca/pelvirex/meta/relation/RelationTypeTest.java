/*
 * Checks that RelationType writes the types it is given into etc/relationTypes.bootstrap, reads
 * its known types from it, and keeps them after the file is deleted. It also checks that
 * RelationServiceImpl lists the same known types.
 */
package ca.pelvirex.meta.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class RelationTypeTest {
	/**
	 * The relative path is resolved against the working directory.
	 */
	private final File bootstrap = new File("etc/relationTypes.bootstrap");

	@After
	public void removeBootstrap() {
		// File.delete returns false rather than throwing, so this cleanup works whether or not the
		// test made the file and the directory; a non-empty etc/ is left in place.
		bootstrap.delete();
		bootstrap.getParentFile().delete();
	}

	@Test
	public void knownTypesAreSeededFromTheBootstrapFileAndStored() {
		// No etc/ directory yet: writing the bootstrap file makes it.
		RelationType.createType("HOMEPAGE", "Home page");
		// The one-argument form derives the display name from the constant, turning SEE_ALSO into
		// "See Also".
		assertEquals("See Also", RelationType.createType("SEE_ALSO").getNameDisplay());

		List<RelationType> known = RelationType.getKnownTypes();
		// Only the type given a display name is listed as known, so SEE_ALSO is not among them.
		assertEquals(1, known.size());
		assertEquals("Home page", known.get(0).getNameDisplay());
		bootstrap.delete();
		// The file is gone by now, so the lookup must be served from the types already loaded,
		// returning the same object.
		assertSame(known.get(0), RelationType.getTypeByName("HOMEPAGE"));
		assertNull(RelationType.getTypeByName("UNKNOWN"));
		assertEquals(known, new RelationServiceImpl().getRelationTypes());
	}
}
