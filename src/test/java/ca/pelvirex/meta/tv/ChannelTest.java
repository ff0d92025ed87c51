/*
 * Checks that a channel stored through Repo is found by its number, and that a number with no
 * channel raises NoSuchObjectException. It also checks that an aired show's text lists its airings
 * and that an episode returns the show it was built with.
 */
package ca.pelvirex.meta.tv;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ca.pelvirex.meta.RepositoryTransaction;
import ca.pelvirex.repository.NoSuchObjectException;
import ca.pelvirex.repository.Repo;

import java.util.Date;

import org.junit.Rule;
import org.junit.Test;

public class ChannelTest {
	@Rule
	public RepositoryTransaction transaction = new RepositoryTransaction();

	@Test
	public void storedChannelIsFoundByNumber() throws Exception {
		ChannelImpl channel = new ChannelImpl(412, "Weather");
		Repo.update(channel);
		// The lookup must return the same instance that was stored.
		assertSame(channel, ChannelImpl.getChannelByNumber(412, transaction.tx()));
	}

	@Test(expected = NoSuchObjectException.class)
	public void numberWithoutChannelIsNoSuchObject() throws Exception {
		// No channel 413 is stored, so the lookup throws rather than returning null.
		ChannelImpl.getChannelByNumber(413, transaction.tx());
	}

	@Test
	public void showsListTheirAiringsAndEpisodesTheirShow() {
		AiredShowImpl show = new MovieImpl("Film");
		show.addAiring(new AiringImpl(new ChannelImpl(5, "Five"), new Date(0), 120));
		// Each airing is shown as name(number) @ time, and the show's text ends with the airing's
		// length in minutes.
		assertTrue(show.toString(), show.toString().contains("Five(5) @ "));
		assertTrue(show.toString().endsWith(" for 120 mins]"));
		EpisodalShow series = null;
		// The episode is built with a null show and must return it unchanged.
		assertSame(series, new EpisodeImpl(series, "Pilot").getShow());
	}
}
