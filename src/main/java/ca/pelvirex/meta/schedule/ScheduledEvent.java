/*
 * Describes an event placed in time either once at an absolute offset or repeatedly by weekday,
 * month or year, and lets callers expand it into concrete occurrences within a time range.
 * Implementations compare with one another, so occurrences can be kept in sorted sets.
 */
package ca.pelvirex.meta.schedule;

import java.util.SortedSet;

public interface ScheduledEvent extends Comparable {
	enum SchedulingType {
		ABSOLUTE,
		SUNDAYS, MONDAYS, TUESDAYS, WEDNESDAYS, THURSDAYS, FRIDAYS, SATURDAYS,
		JANUARIES, FEBRUARIES, MARCHS, APRILS, MAYS, 
		JUNES, JULYS, AUGUSTS, SEPTEMBERS, OCTOBERS, NOVEMBERS, DECEMBERS,
		YEARLY
	} 

	SchedulingType[] DAILY_SCHEDULINGS = new SchedulingType[] {
		SchedulingType.SUNDAYS, SchedulingType.MONDAYS, 
		SchedulingType.TUESDAYS, SchedulingType.WEDNESDAYS, 
		SchedulingType.THURSDAYS, SchedulingType.FRIDAYS, 
		SchedulingType.SATURDAYS 
	};
	SchedulingType[] MONTHLY_SCHEDULINGS = new SchedulingType[] {
		SchedulingType.JANUARIES, SchedulingType.FEBRUARIES, 
		SchedulingType.MARCHS, SchedulingType.APRILS, 
		SchedulingType.MAYS, SchedulingType.JUNES, 
		SchedulingType.JULYS, SchedulingType.AUGUSTS, 
		SchedulingType.SEPTEMBERS, SchedulingType.OCTOBERS, 
		SchedulingType.NOVEMBERS, SchedulingType.DECEMBERS 
	};

	
	/**
	 * @return the event that is scheduled
	 */
	Event getEvent();

	long getOffset();

	SchedulingType[] type();

	/**
	 * @return the length of the event
	 */
	long getDuration();
	boolean isAbsolute();
	/**
	 * Returns the occurrences as absolute scheduled events, in their natural order.
	 */
	SortedSet<ScheduledEvent> getOccurencesBetween(long start, long end);
}
