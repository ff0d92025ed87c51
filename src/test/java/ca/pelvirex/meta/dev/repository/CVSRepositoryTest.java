/*
 * Tests that a CVS repository and its module are stored and found in the transaction, both by
 * listing and by key as the same object. It also checks that both print as cvs command prefixes.
 */
package ca.pelvirex.meta.dev.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ca.pelvirex.meta.RepositoryTransaction;
import ca.pelvirex.repository.Repo;
import ca.pelvirex.repository.Transaction;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;

public class CVSRepositoryTest {
	@Rule
	public RepositoryTransaction transaction = new RepositoryTransaction();

	@Test
	public void repositoriesAndModulesAreStoredAndReadBack() throws Exception {
		CVSRepositoryImpl repo = new CVSRepositoryImpl("cvs.example.org");
		repo.setUser("anon");
		repo.setPath("/cvsroot");
		repo.setMethodAsString("rsh");
		Repo.update(repo);
		CVSRepositoryModule module = repo.createModule("core");
		Repo.update(module);

		// An unstored change that the key look-up undoes, as the user in the toString check shows.
		repo.setUser("not stored");
		Transaction tx = transaction.tx();
		assertTrue(CVSRepositoryImpl.getRepositories(tx).contains(repo));
		assertSame(repo, CVSRepositoryImpl.getRepositoryByKey(repo.getKey().toString(), tx));
		repo.populateLocations(tx);
		assertEquals(Collections.singletonList(module), repo.getModules());
		// The string takes the form cvs -d :method:user@host:path, and a module appends its name
		// after a space.
		assertEquals("cvs -d :rsh:anon@cvs.example.org:/cvsroot", repo.toString());
		assertEquals("cvs -d :rsh:anon@cvs.example.org:/cvsroot core", module.toString());
	}
}
