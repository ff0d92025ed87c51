/*
 * Drives RepositoryRegistrationManager through a subclass with two profilers, one for the TV
 * package and one for this test's package, and a single handler that builds channels only from TV
 * profiles. The tests register a key, then read it back by key, by the created object and as a
 * paged list per class. They also check the two ways registration fails: no profiler for the
 * context's domain, and a profile that no handler takes.
 */
package ca.pelvirex.meta.registration.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ca.pelvirex.java.collection.SubList;
import ca.pelvirex.meta.RepositoryTransaction;
import ca.pelvirex.meta.registration.ContentProfile;
import ca.pelvirex.meta.registration.ContentProfilerImpl;
import ca.pelvirex.meta.registration.CouldNotProfileException;
import ca.pelvirex.meta.registration.ItemNotRegisteredException;
import ca.pelvirex.meta.registration.ObjectCreationHandler;
import ca.pelvirex.meta.registration.RegistrationContext;
import ca.pelvirex.meta.registration.RegistrationException;
import ca.pelvirex.meta.tv.ChannelImpl;
import ca.pelvirex.repository.Repo;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;

public class RegistrationTest {
	/**
	 * Domain whose profiles the handler accepts.
	 */
	private static final Package TV = ChannelImpl.class.getPackage();
	/**
	 * A domain that has a profiler but no handler, which sets up the plain RegistrationException
	 * case.
	 */
	private static final Package OTHER = RegistrationTest.class.getPackage();

	@Rule
	public RepositoryTransaction transaction = new RepositoryTransaction();

	/** Registers TV channels; any profile of another domain has no handler. */
	static class ChannelRegistrationManager extends RepositoryRegistrationManager {
		ChannelRegistrationManager() {
			// profilers and handlers are inherited fields the manager reads when registering, so
			// they are set in the constructor.
			profilers = Arrays.asList(new ContentProfilerImpl(TV), new ContentProfilerImpl(OTHER));
			handlers = Arrays.asList(new ObjectCreationHandler() {
				public boolean canCreateFrom(ContentProfile profile) {
					// Only profiles of the TV domain are taken; any other profile is left with no
					// handler.
					return TV.equals(profile.getDomain());
				}

				public Object createFrom(ContentProfile profile) {
					// Every call builds a new channel 9, so each registration gives a distinct
					// object.
					return new ChannelImpl(9, "Registered");
				}
			});
		}
	}

	@Test
	public void registeredObjectIsFoundByItsKeyAndResolvesBack() throws Exception {
		ChannelRegistrationManager manager = new ChannelRegistrationManager();
		// The root URL is null; registering a key here uses only the key and the domain.
		Object channel = manager.register("tv://nine", new RegistrationContext(null, TV));

		assertSame(channel, manager.getRegisteredFor("tv://nine"));
		assertTrue(manager.isRegistered("tv://nine"));
		assertEquals("tv://nine", RegisteredContent.resolveItem((ChannelImpl) channel, transaction.tx()));
		// Start 0, length 1. A superset size of 1 means this is the only registered ChannelImpl in
		// the transaction.
		SubList page = RegisteredContent.getRegisteredItems(ChannelImpl.class, 0, 1, transaction.tx());
		assertEquals(1, page.size());
		assertEquals("tv://nine", ((RegisteredContent) page.get(0)).getItemStr());
		assertEquals(1, page.getSuperSetSize());
	}

	@Test
	public void unknownKeyAndUnregisteredObjectAreNotRegistered() throws Exception {
		ChannelRegistrationManager manager = new ChannelRegistrationManager();
		assertFalse(manager.isRegistered("tv://unknown"));
		try {
			manager.getRegisteredFor("tv://unknown");
			fail("Expected an unknown key to be reported");
		} catch (ItemNotRegisteredException expected) {
		}
		ChannelImpl channel = new ChannelImpl(3, "Unregistered");
		// The channel is stored but never registered, so resolving it must throw
		// NotRegisteredException.
		Repo.update(channel);
		try {
			RegisteredContent.resolveItem(channel, transaction.tx());
			fail("Expected an unregistered object to be reported");
		} catch (NotRegisteredException expected) {
		}
	}

	@Test
	public void keyWithoutProfilerOrProfileWithoutHandlerIsRefused() throws Exception {
		ChannelRegistrationManager manager = new ChannelRegistrationManager();
		try {
			// Object's package is java.lang, which matches neither profiler, so profiling fails
			// before any handler is asked.
			manager.register("nowhere", new RegistrationContext(null, Object.class.getPackage()));
			fail("Expected no profiler to accept the key");
		} catch (CouldNotProfileException expected) {
		}
		try {
			// The OTHER profiler accepts this context, but the handler refuses the profile.
			manager.register("other", new RegistrationContext(null, OTHER));
			fail("Expected no handler for the profile");
		} catch (RegistrationException expected) {
			// The exact class check means a subclass such as a profiling failure, caught by the
			// same clause, would fail the test.
			assertEquals(RegistrationException.class, expected.getClass());
		}
	}
}
