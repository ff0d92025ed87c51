package ca.pelvirex.meta.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ca.pelvirex.meta.schedule.ScheduledEvent.SchedulingType;

import java.util.Calendar;
import java.util.Date;
import java.util.SortedSet;

import org.junit.Test;

public class ScheduleTest {
	private static final long HOUR = 60 * 60 * 1000;

	@Test
	public void absoluteEventIsFoundInItsWindowUntilRemoved() {
		Schedule schedule = ScheduleFactory.getDefaultSchedule();
		schedule.clear();
		long now = System.currentTimeMillis();
		EventImpl event = new EventImpl("Concert");
		ScheduledEvent concert = schedule.scheduleEvent(new Date(now + HOUR), 60000, event);

		assertTrue(schedule.getEvents().contains(concert));
		assertTrue(schedule.getEvents(now, now + 2 * HOUR).contains(concert));
		assertFalse(schedule.getEvents(now + 2 * HOUR, now + 3 * HOUR).contains(concert));
		assertFalse(schedule.getEvents(now, now + HOUR).contains(concert));
		assertTrue(schedule.getEvents(new Date(now)).contains(concert));
		assertFalse(schedule.getEvents(new Date(now + HOUR)).contains(concert));

		schedule.removeEvent(event);
		assertFalse(schedule.getEvents().contains(concert));
		ScheduledEvent again = schedule.scheduleEvent(new Date(now + HOUR), 60000, new EventImpl("Encore"));
		schedule.clear();
		assertFalse(schedule.getEvents().contains(again));
		assertEquals(ScheduleFactory.FACILITY_DEFAULT, ScheduleFactory.getFacilities().get(0));
	}

	@Test
	public void weeklyEventOccursOnceAWeek() {
		Calendar monday = Calendar.getInstance();
		monday.clear();
		monday.set(2026, Calendar.MARCH, 2, 9, 0);
		long start = monday.getTimeInMillis() - 9 * HOUR;
		ScheduledEventImpl weekly = new ScheduledEventImpl(new SchedulingType[] { SchedulingType.MONDAYS },
				monday.getTimeInMillis(), 60000, new EventImpl("Standup"));

		SortedSet<ScheduledEvent> occurrences = weekly.getOccurencesBetween(start, start + 21 * 24 * HOUR);
		assertEquals(3, occurrences.size());
		Calendar when = Calendar.getInstance();
		for (ScheduledEvent occurrence : occurrences) {
			assertTrue(occurrence.isAbsolute());
			when.setTimeInMillis(occurrence.getOffset());
			assertEquals(Calendar.MONDAY, when.get(Calendar.DAY_OF_WEEK));
			assertEquals(9, when.get(Calendar.HOUR_OF_DAY));
		}
	}
}
