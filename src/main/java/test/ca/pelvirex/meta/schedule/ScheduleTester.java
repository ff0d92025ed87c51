/*
 * Manual check of a Schedule: run adds a one-off event and then a day-of-week event to a fresh
 * ScheduleImpl and hands each to testScheduling, which queries the schedule four ways and reports
 * the first mismatch on standard error. run stops at the first failure, so the recurring case runs
 * only after the one-off case passes.
 */
package test.ca.pelvirex.meta.schedule;

import ca.pelvirex.meta.schedule.EventImpl;
import ca.pelvirex.meta.schedule.Schedule;
import ca.pelvirex.meta.schedule.ScheduleImpl;
import ca.pelvirex.meta.schedule.ScheduledEvent;
import ca.pelvirex.meta.schedule.ScheduledEvent.SchedulingType;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScheduleTester {

	protected void run() throws Throwable {

		Schedule sched = new ScheduleImpl();
		// Cleared first so the checks see only the events added below.
		sched.clear();
		// Two hours in milliseconds: 2 * 60 * 60 * 1000 = 7,200,000; the first event starts ten
		// minutes from now.
		int duration = 2 * 60 * 60 * 1000;
		Date firstWhen = new Date(System.currentTimeMillis() + 10 * 60 * 1000);
		EventImpl evt = new EventImpl("abs test");
		@SuppressWarnings("static-access")
		ScheduledEvent schedEvt = sched
				.scheduleEvent(firstWhen, duration, evt);
		if (!testScheduling(sched, schedEvt)) return;
		System.out.println("Passed abs scheduling test.");

		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(firstWhen.getTime() + duration));
		@SuppressWarnings("static-access")
		SchedulingType type = SchedulingType.values()[SchedulingType.SUNDAYS
				.ordinal() + (cal.get(Calendar.DAY_OF_WEEK) - 1)];
		// Unsetting year and month makes getTimeInMillis recompute without the real year and
		// month.
		cal.clear(Calendar.YEAR);
		cal.clear(Calendar.MONTH);
		evt = new EventImpl("re-occuring test");
		schedEvt = sched
				.scheduleEvent(type, cal.getTimeInMillis(), duration, evt);
		if (!testScheduling(sched, schedEvt)) return;
		System.out.println("Passed re-occuring test.");
	}

	private static boolean testScheduling(Schedule sched,
			ScheduledEvent schedEvt) {
		if (!sched.getEvents().contains(schedEvt)) {
			System.err.println("FAILED: scheduled event not remembered.");
			return false;
		}
		if (!sched.getEvents(new Date()).contains(schedEvt)) {
			System.err
					.println("FAILED: scheduled event after start not found.");
			return false;
		}

		Date from = new Date();
		long fromTime = from.getTime();
		// One day ahead.
		Date to = new Date(System.currentTimeMillis() + ScheduleImpl.DAY_MS);
		long toTime = to.getTime();
		List<ScheduledEvent> evts = sched.getEvents(fromTime, toTime);
		if (!(evts.contains(schedEvt))) {
			System.err
					.println("FAILED: scheduled event between times not found.");
			return false;
		}
		if (sched.getEvents(new Date(System.currentTimeMillis()
				- ScheduleImpl.DAY_MS), new Date()).contains(schedEvt)) {
			System.err.println("FAILED: date fetched at wrong time.");
			return false;
		}
		return true;
	}

	public static void main(String[] args) {
		try {
			new ScheduleTester().run();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}
