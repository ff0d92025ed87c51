/*
 * Exercises the shared default Schedule and ScheduledEventImpl for absolute and recurring events.
 * Absolute events are found by time window and by start date and removed by event; weekly, monthly
 * and yearly ones are found across the end of their period. The tests also check that events sort
 * in a TreeSet, that ScheduleTester prints its two pass lines, and that a named facility is stored
 * and listed once. Offsets for recurring events come from the weekOffset helper or from a Calendar
 * with the year cleared.
 */
package ca.pelvirex.meta.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ca.pelvirex.meta.schedule.ScheduledEvent.SchedulingType;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.junit.Test;

import test.ca.pelvirex.meta.schedule.ScheduleTester;

public class ScheduleTest {
	/**
	 * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
	 */
	private static final long HOUR = 60 * 60 * 1000;

	@Test
	public void absoluteEventIsFoundInItsWindowUntilRemoved() {
		Schedule schedule = ScheduleFactory.getDefaultSchedule();
		// The default schedule is shared between tests, so it is emptied first.
		schedule.clear();
		long now = System.currentTimeMillis();
		EventImpl event = new EventImpl("Concert");
		// The concert starts one hour from now and lasts 60000 ms, one minute.
		ScheduledEvent concert = schedule.scheduleEvent(new Date(now + HOUR), 60000, event);

		assertTrue(schedule.getEvents().contains(concert));
		assertTrue(schedule.getEvents(now, now + 2 * HOUR).contains(concert));
		assertFalse(schedule.getEvents(now + 2 * HOUR, now + 3 * HOUR).contains(concert));
		// A window ending exactly at the concert's start does not include it.
		assertFalse(schedule.getEvents(now, now + HOUR).contains(concert));
		assertTrue(schedule.getEvents(new Date(now)).contains(concert));
		// The single-date form finds the concert from now but not from its own start time.
		assertFalse(schedule.getEvents(new Date(now + HOUR)).contains(concert));

		schedule.removeEvent(event);
		assertFalse(schedule.getEvents().contains(concert));
		ScheduledEvent again = schedule.scheduleEvent(new Date(now + HOUR), 60000, new EventImpl("Encore"));
		schedule.clear();
		// clear also removes events scheduled after an earlier removeEvent.
		assertFalse(schedule.getEvents().contains(again));
		// The default facility is listed first.
		assertEquals(ScheduleFactory.FACILITY_DEFAULT, ScheduleFactory.getFacilities().get(0));
	}

	@Test
	public void weeklyEventsAreFoundOnTheirWeekday() {
		Calendar wednesday = Calendar.getInstance();
		wednesday.clear();
		// A Wednesday at 10:00 is the reference time; both recurring events are placed relative to
		// it.
		wednesday.set(2026, Calendar.MARCH, 4, 10, 0);
		long now = wednesday.getTimeInMillis();
		Schedule schedule = ScheduleFactory.getDefaultSchedule();
		// The choir falls on Wednesdays at 15:00, five hours after now; the yoga falls on
		// Thursdays at 09:00, 23 hours after now. Both land in the next 24 hours.
		ScheduledEvent laterToday = schedule.scheduleEvent(SchedulingType.WEDNESDAYS, weekOffset(2026, 4, 15), 60000,
				new EventImpl("Choir"));
		ScheduledEvent tomorrowMorning = schedule.scheduleEvent(SchedulingType.THURSDAYS, weekOffset(2026, 5, 9), 60000,
				new EventImpl("Yoga"));

		List<ScheduledEvent> nextDay = schedule.getEvents(now, now + 24 * HOUR);
		assertTrue(nextDay.contains(laterToday));
		assertTrue(nextDay.contains(tomorrowMorning));
		// The window ending at Wednesday 10:00 stops before that day's 15:00 choir.
		assertFalse(schedule.getEvents(now - 24 * HOUR, now).contains(laterToday));
		long weekLater = now + 7 * 24 * HOUR;
		assertTrue(schedule.getEvents(weekLater, weekLater + 24 * HOUR).contains(laterToday));
		// A week later, the window from 10:00 to 14:00 misses the 15:00 choir, while the 24-hour
		// window above catches it.
		assertFalse(schedule.getEvents(weekLater, weekLater + 4 * HOUR).contains(laterToday));
	}

	@Test
	public void monthlyAndYearlyEventsAreFoundAcrossTheEndOfTheirPeriod() {
		Schedule schedule = ScheduleFactory.getDefaultSchedule();
		// Two March events, one late in the month and one on the 2nd, both at 12:00.
		ScheduledEvent lateMarch = schedule.scheduleEvent(SchedulingType.MARCHS, weekOffset(2026, 25, 12), 60000,
				new EventImpl("Spring fair"));
		ScheduledEvent earlyMarch = schedule.scheduleEvent(SchedulingType.MARCHS, weekOffset(2026, 2, 12), 60000,
				new EventImpl("Thaw"));
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(2026, Calendar.JANUARY, 2, 12, 0);
		// Clearing the year leaves the second day of the year at noon as a yearly offset.
		cal.clear(Calendar.YEAR);
		ScheduledEvent newYear = schedule.scheduleEvent(SchedulingType.YEARLY, cal.getTimeInMillis(), 60000,
				new EventImpl("New year"));

		cal.clear();
		cal.set(2026, Calendar.MARCH, 20);
		List<ScheduledEvent> spring = schedule.getEvents(cal.getTime(), new Date(cal.getTimeInMillis() + 16 * 24 * HOUR));
		assertTrue(spring.contains(lateMarch));
		// The 16-day window from the 20th runs past the end of March and catches the 25th. The 2nd
		// is next due a year later.
		assertFalse(spring.contains(earlyMarch));
		cal.set(2026, Calendar.DECEMBER, 20);
		// The 16-day window from the 20th of December crosses the new year and must hold the
		// second day of January.
		assertTrue(schedule.getEvents(cal.getTime(), new Date(cal.getTimeInMillis() + 16 * 24 * HOUR)).contains(newYear));
	}

	@Test
	public void recurringEventsAreKeptAndFoundInASortedSet() {
		// TreeSet finds and removes elements through compareTo, so recurring and absolute events
		// must compare consistently. After removing one of three, two are left.
		ScheduledEvent weekly = new ScheduledEventImpl(new SchedulingType[] { SchedulingType.MONDAYS }, HOUR, 60000,
				new EventImpl("Standup"));
		ScheduledEvent friday = new ScheduledEventImpl(new SchedulingType[] { SchedulingType.FRIDAYS }, HOUR, 60000,
				new EventImpl("Review"));
		SortedSet<ScheduledEvent> events = new TreeSet<ScheduledEvent>();
		events.add(weekly);
		events.add(friday);
		events.add(new ScheduledEventImpl(new Date(HOUR), 60000, new EventImpl("Launch")));
		assertTrue(events.contains(weekly));
		assertTrue(events.remove(friday));
		assertEquals(2, events.size());
	}

	/** A time in March of the year, as ScheduleTester gives a weekly offset: year and month cleared. */
	private static long weekOffset(int year, int dayOfMarch, int hour) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, Calendar.MARCH, dayOfMarch, hour, 0);
		// After clear, unset fields fall back to the Calendar defaults of the epoch year and
		// January. Only the day of the month and the time of day therefore come from the
		// arguments.
		cal.clear(Calendar.YEAR);
		cal.clear(Calendar.MONTH);
		return cal.getTimeInMillis();
	}

	@Test
	public void scheduleTesterPassesItsChecks() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			System.setOut(new PrintStream(printed, true));
			// System.out is swapped in so that the tester's printed lines can be compared. The
			// finally block puts the real stream back even if the tester throws.
			ScheduleTester.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// The expected text uses \n, which matches println only where the line separator is \n.
		assertEquals("Passed abs scheduling test.\nPassed re-occuring test.\n", printed.toString());
	}

	@Test
	public void weeklyEventOccursEveryWeekOfTheRangeOnly() {
		Calendar wednesday = Calendar.getInstance();
		wednesday.clear();
		wednesday.set(2026, Calendar.MARCH, 18, 10, 0);
		long start = wednesday.getTimeInMillis();
		// The range spans three weeks, Wednesday 10:00 to Wednesday 10:00. It holds three
		// Wednesday 15:00 occurrences; the fourth falls after the range ends.
		wednesday.add(Calendar.WEEK_OF_YEAR, 3);
		long end = wednesday.getTimeInMillis();
		ScheduledEventImpl weekly = new ScheduledEventImpl(new SchedulingType[] { SchedulingType.WEDNESDAYS },
				weekOffset(2026, 25, 15), 60000, new EventImpl("Choir"));

		SortedSet<ScheduledEvent> occurrences = weekly.getOccurencesBetween(start, end);
		assertEquals(3, occurrences.size());
		Calendar when = Calendar.getInstance();
		for (ScheduledEvent occurrence : occurrences) {
			assertTrue(occurrence.isAbsolute());
			// Each occurrence is expanded into an absolute event whose offset lies within the
			// range.
			assertTrue(occurrence.getOffset() >= start && occurrence.getOffset() <= end);
			when.setTimeInMillis(occurrence.getOffset());
			assertEquals(Calendar.WEDNESDAY, when.get(Calendar.DAY_OF_WEEK));
			assertEquals(15, when.get(Calendar.HOUR_OF_DAY));
		}
	}

	@Test
	public void namedFacilitiesAreStoredAndListedOnce() {
		// The first lookup of a named facility creates and stores it.
		ScheduleFactory.getSchedule("Studio");
		// A later run: a factory with nothing cached fetches the stored schedule.
		new ScheduleFactoryImpl().doGetSchedule("Studio");
		List<String> facilities = ScheduleFactory.getFacilities();
		assertEquals(ScheduleFactory.FACILITY_DEFAULT, facilities.get(0));
		// Two lookups of Studio must still list it only once.
		assertEquals(1, Collections.frequency(facilities, "Studio"));
	}
}
