/*
 * Tests the broadcast station classes. It checks which events a station passes to its listeners as
 * shows and tracks change, and how scheduled events start and end shows. It also covers how show
 * listeners are notified when one of them throws, when a caster station counts as ready, and how
 * station show records are stored and found per station. The last test checks that the station
 * manager's text menu loops until quit.
 */
package ca.pelvirex.meta.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ca.pelvirex.java.run.Application;
import ca.pelvirex.meta.RepositoryTransaction;
import ca.pelvirex.meta.music.AlbumImpl;
import ca.pelvirex.meta.music.Track;
import ca.pelvirex.repository.Repo;
import ca.pelvirex.schedule.meta.Event;
import ca.pelvirex.schedule.meta.ScheduledEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StationTest {

	/** Records what a station tells its listeners. */
	static class Recorder implements StationListener {
		/**
		 * Each event becomes one string in arrival order, so a whole sequence can be compared as
		 * one list string.
		 */
		final List<String> heard = new ArrayList<String>();
		public void onStationStop(Station station) { heard.add("stop"); }
		public void onStationStart(Station station) { heard.add("start " + station.getName()); }
		public void onShowChange(Station station, Show show) { heard.add("show " + show.getName()); }
		public void onTrackChange(Track track) { heard.add("track " + track.getTitle()); }
	}

	/**
	 * Wraps an event in a scheduled event that answers only getEvent.
	 */
	private static ScheduledEvent scheduled(final Event event) {
		return new ScheduledEvent() {
			public Event getEvent() { return event; }
		};
	}

	@Test
	public void listenersHearStartShowChangeAndTrackChange() throws Exception {
		StationImpl station = new StationImpl("Radio");
		Recorder recorder = new Recorder();
		station.registerListener(recorder);
		CastedMusicShow show = new CastedMusicShow("Morning");
		station.setCurrentShow(show);
		// A track set on the current music show reaches the station's listeners as a track change.
		show.setCurrentTrack(new AlbumImpl("Album").createTrack("Song", 1));
		// Setting the same show a second time adds no second show message, as the expected list
		// has one "show Morning".
		station.setCurrentShow(show);
		assertSame(show, station.getCurrentShow());

		// A replaced music show's tracks no longer reach the station's listeners.
		station.setCurrentShow(new CastedShowImpl("News"));
		show.setCurrentTrack(new AlbumImpl("Album").createTrack("Encore", 2));
		assertEquals("[start Radio, show Morning, track Song, show News]", recorder.heard.toString());

		// So are the tracks of a show the station clears.
		CastedMusicShow evening = new CastedMusicShow("Evening");
		station.setCurrentShow(evening);
		// Clearing the show sends no message of its own, and it stops the show's tracks from
		// reaching the listeners.
		station.clearCurrentShow();
		evening.setCurrentTrack(new AlbumImpl("Album").createTrack("Late", 3));
		assertEquals("[start Radio, show Morning, track Song, show News, show Evening]", recorder.heard.toString());
	}

	@Test
	public void scheduledShowStartsAndItsEndClearsIt() throws Exception {
		StationImpl station = new StationImpl("Radio");
		CastedShowImpl show = new CastedShowImpl("News");
		// A scheduled show's start replaces whatever show is current, here Old.
		station.onScheduledEventStart(null, scheduled(new CastedShowImpl("Old")));
		station.onScheduledEventStart(null, scheduled(show));
		assertSame(show, station.getCurrentShow());

		// An event that is not a show is ignored and leaves the current show in place.
		station.onScheduledEventStart(null, scheduled(new Event() {
			public String getName() { return "not a show"; }
		}));
		// The end of a show that is not current leaves the station's show alone; only the current
		// show's end clears it.
		station.onShowEnd(new CastedShowImpl("Earlier"));
		assertSame(show, station.getCurrentShow());
		station.onShowEnd(show);
		assertNull(station.getCurrentShow());
	}

	@Test
	public void anEarlierShowsEndLeavesAnIdleStationIdleAndReachesLaterListeners() throws Exception {
		StationImpl station = new StationImpl("Idle");
		final List<String> heard = new ArrayList<String>();
		ShowImpl earlier = new ShowImpl("Earlier");
		earlier.registerListener(station);
		earlier.registerListener(new ShowListener() {
			public void onShowStart(Show show) { }
			public void onShowEnd(Show show) { heard.add("end " + show.getName()); }
		});
		// The station hears the end of a show it never started and stays without a show, and the
		// listener registered after it still hears the end.
		earlier.notifyShowEnd();
		assertNull(station.getCurrentShow());
		assertEquals("[end Earlier]", heard.toString());
	}

	@Test
	public void showListenersHearStartAndEndAndFailingOnesAreDropped() throws Exception {
		final List<String> heard = new ArrayList<String>();
		ShowListener good = new ShowListener() {
			public void onShowStart(Show show) { heard.add("start " + show.getName()); }
			public void onShowEnd(Show show) { heard.add("end " + show.getName()); }
		};
		ShowListener failing = new ShowListener() {
			public void onShowStart(Show show) throws java.rmi.RemoteException { throw new java.rmi.RemoteException(); }
			public void onShowEnd(Show show) throws java.rmi.RemoteException { throw new java.rmi.RemoteException(); }
		};
		ShowImpl show = new ShowImpl("Talk", new PerformerImpl("Host"), 90);
		// Registered first, so its exception must not stop the good listener; start and end each
		// still reach it.
		show.registerListener(failing);
		show.registerListener(good);
		show.notifyShowStart();
		show.notifyShowEnd();
		assertEquals("[start Talk, end Talk]", heard.toString());
		// The duration 90 is given in minutes and reported in milliseconds: 90 × 60 × 1000 =
		// 5400000.
		assertEquals(5400000, show.getDuration());
		assertEquals("Host", show.getPerformer().getName());
	}

	@Test
	public void casterStationIsReadyOnlyWithAReadyCaster() throws Exception {
		CasterStation station = new CasterStation("Cast");
		try {
			// A station with no caster is not ready.
			station.assertIsReady();
			fail("Expected a station without caster not to be ready");
		} catch (BroadcastException expected) {
		}
		try {
			// Setting a source before any caster is set throws IllegalStateException.
			station.setSource(station);
			fail("Expected a hard stream to need a caster");
		} catch (IllegalStateException expected) {
		}
		final List<String> asked = new ArrayList<String>();
		// This caster passes as a source but fails as a destination, recording the checks it is
		// asked to make.
		CasterStation caster = new CasterStation("Inner") {
			public void assertIsReadyAsSrc() { asked.add("src"); }
			public void assertIsReadyAsDest() throws BroadcastException { throw new BroadcastException("no dest"); }
		};
		station.setDestination(station);
		// Setting the caster after the destination hands the station's destination on to it.
		station.setCaster(caster);
		assertSame(station, caster.getDestination());
		try {
			station.assertIsReady();
			fail("Expected the caster's destination problem");
		} catch (BroadcastException expected) {
			assertEquals("no dest", expected.getMessage());
		}
		// Only the source check is recorded, since the destination check throws, and its message
		// reaches the caller unchanged.
		assertEquals("[src]", asked.toString());
	}

	@Test
	public void stationShowRecordsAreStoredAndFoundForTheirStation() throws Exception {
		CasterStation station = new CasterStation("Stored");
		CastedShowImpl show = new CastedShowImpl("Jazz hour", "Late", new PerformerImpl("Host"), 60, null);
		StationShow record = new StationShow(station, show);
		Repo.update(record);
		CasterStation other = new CasterStation("Other");
		Repo.update(new StationShow(other, show));

		// Clearing the performer in memory only; the stored show still has Host, and the later
		// getShows puts it back.
		show.setPerformer((Performer) null);
		// getShows returns only this station's record, not the one stored for other, and that
		// record holds the same show object.
		List shows = station.getShows(null);
		assertEquals(1, shows.size());
		assertSame(record, shows.get(0));
		assertSame(show, record.show);
		assertEquals("Host", show.getPerformer().getName());

		assertSame(show, station.getShow(show.getKey()));
		// Removing a show must leave the database's session count where it was, so any connection
		// it takes is given back.
		int sessions = RepositoryTransaction.countSessions();
		station.removeShow(show.getKey(), null);
		assertEquals(sessions, RepositoryTransaction.countSessions());
		assertNull(station.getShow(show.getKey()));
		assertEquals(0, station.getShows(null).size());
		// Removing the show from this station leaves the other station's record in place.
		assertEquals(1, other.getShows(null).size());
	}

	@Test
	public void stationManagerAnswersItsMenuUntilQuit() throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			// Three inputs give three "Action?" prompts: x is rejected as invalid, s is handled,
			// and q ends the loop.
			System.setIn(new ByteArrayInputStream("x\ns\nq\n".getBytes()));
			System.setOut(new PrintStream(printed, true));
			// Loads and initializes StationManager before Application.main runs.
			Class.forName(StationManager.class.getName());
			Application.main(new String[0]);
		} finally {
			// Standard streams are restored even when main fails, so later tests print normally.
			System.setIn(in);
			System.setOut(out);
		}
		String text = printed.toString();
		assertTrue(text, text.startsWith("s: Choose Station\nq: quit\nAction? \nInvalid input.\n"));
		// split yields one more piece than there are matches, hence the minus one.
		assertEquals(3, text.split("Action\\?").length - 1);
	}
}
