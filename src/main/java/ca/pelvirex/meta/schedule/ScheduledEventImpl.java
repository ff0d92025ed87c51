/*
 * Stores a scheduled event as its types, an offset in milliseconds and a duration, and expands
 * recurring types into absolute occurrences for a time window. getOccurencesBetween builds each
 * occurrence with the Date constructor and gathers them in a TreeSet, so compareTo decides both
 * their order and which duplicates collapse. The types pass through the XML mapping as a
 * comma-joined string via getTypesAsString and setTypesAsString. The event is held as EventImpl,
 * so the constructors cast whatever Event they receive.
 */
package ca.pelvirex.meta.schedule;

import ca.pelvirex.java.annotations.GetMethod;
import ca.pelvirex.java.annotations.Required;
import ca.pelvirex.java.annotations.SetMethod;
import ca.pelvirex.java.annotations.StringLength;
import ca.pelvirex.java.annotations.xml.XMLNodeType;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.log4j.Logger;

public class ScheduledEventImpl implements ScheduledEvent {
	private static final long serialVersionUID = 1L;
	private static final Logger log = Logger.getLogger(ScheduledEventImpl.class);

	@Required 
	private EventImpl event;

	/**
	 * Order matters: isAbsolute looks only at the first entry.
	 */
	@GetMethod("getTypesAsString")
	@SetMethod("setTypesAsString")
	@XMLNodeType("attribute") @StringLength(128)
	private ScheduledEvent.SchedulingType[] types;

	/**
	 * Epoch milliseconds; recurring types keep only part of it: YEARLY keeps month, day and time,
	 * month types keep day and time, weekday types keep only the time of day.
	 */
	@XMLNodeType("attribute") 
	private long offset;
	@XMLNodeType("attribute") 
	private int duration;

	private ScheduledEventImpl() {
	}
	
	/**
	 * Wraps a single absolute time; getOccurencesBetween uses this for each occurrence it creates.
	 */
	public ScheduledEventImpl(Date when, int duration, Event event) {
		this (new ScheduledEvent.SchedulingType[] {ScheduledEvent.SchedulingType.ABSOLUTE}, 
				when.getTime(), duration, event);
	}
	
	public ScheduledEventImpl(ScheduledEvent.SchedulingType[] types, long offset, int duration, Event event) {
		this.types = types;
		this.offset = offset;
		this.duration = duration;
		this.event = (EventImpl)event;
	}

	public long getDuration() {
		return this.duration;
	}

	public Event getEvent() {
		return event;
	}

	public long getOffset() {
		return offset;
	}

	public ScheduledEvent.SchedulingType[] type() {
		return types;
	}
	
	/**
	 * Joins the names with commas and no spaces, e.g. {MONDAYS, FRIDAYS} becomes MONDAYS,FRIDAYS;
	 * null types give null.
	 */
	private String getTypesAsString() {
		if (types == null) return null;
		String msg = "";
		for (int i = 0; i < types.length; i ++) {
			msg += types[i];
			if (i + 1 < types.length) msg += ",";
		}
		
		return msg;
	}
	
	private void setTypesAsString(String typesStr) {
		// valueOf throws IllegalArgumentException for any name that is not a constant; a string of
		// only commas splits to nothing and leaves types as they were.
		String[] typeStr = typesStr.split(",");
		if (typeStr.length > 0) {
			types = new ScheduledEvent.SchedulingType[typeStr.length];
			for (int i = 0; i < typeStr.length; i ++) {
				types[i] = ScheduledEvent.SchedulingType.valueOf(typeStr[i]);
			}
		}
	}
	
	public boolean equals(Object someObject) {
		if (!(someObject instanceof ScheduledEventImpl)) return false;
		
		ScheduledEventImpl evt = (ScheduledEventImpl)someObject;
		return super.equals(someObject) && offset == evt.offset && duration == evt.duration;
	}

	public boolean isAbsolute() {
		// {ABSOLUTE, MONDAYS} counts as absolute, and an empty array counts as recurring with no
		// occurrences.
		return types.length > 0 && types[0] == ScheduledEvent.SchedulingType.ABSOLUTE;
	}

	/**
	 * Every occurrence lies within start and end.
	 */
	public SortedSet<ScheduledEvent> getOccurencesBetween(long start, long end) {
		if (log.isDebugEnabled())
			log.debug("Finding occurences of: " + event.getName() + " between\n" 
				+ "start:" + new Date(start) + "\n"
				+ "end:" + new Date(end));
		// Two occurrences with equal offsets compare as 0, so the set keeps only one of them.
		SortedSet<ScheduledEvent> absEvents = new TreeSet<ScheduledEvent>();
		if (isAbsolute()) {
			// Both bounds are inclusive.
			if (this.offset >= start && this.offset <= end) {
				log.debug("Is abs scheduling: " + this);
				absEvents.add(this);
			}
		} else {
			// expand each recurring type into absolute occurrences, starting in the year of start
			for (int j = 0; j < types.length; j ++) {
				SchedulingType type = types[j];
				
				Calendar start_ = Calendar.getInstance();
				start_.setTimeInMillis(start);
				Calendar curr = Calendar.getInstance();
				curr.setTimeInMillis(this.offset);
				// Generation starts in start's year, so occurrences earlier in that year are
				// produced and later dropped by the final filter.
				curr.set(Calendar.YEAR, start_.get(Calendar.YEAR));
				
				if (type == SchedulingType.YEARLY) {
					while (curr.getTimeInMillis() <= end) {
						ScheduledEventImpl evt = new ScheduledEventImpl(curr.getTime(), this.duration, this.event);
						if (log.isDebugEnabled()) log.debug("Found abs scheduling: " + evt);
						absEvents.add(evt);
						curr.add(Calendar.YEAR, 1);
					}
	
				} else if (type.ordinal() >= SchedulingType.JANUARIES.ordinal() 
						&& type.ordinal() <= SchedulingType.DECEMBERS.ordinal()) {
					// MARCHS has ordinal 10 and JANUARIES 8, giving month 2, Calendar's zero-based
					// March; a lenient Calendar rolls a day the month lacks forward, e.g. the 31st
					// in APRILS becomes 1 May. Each pass adds one year, so there is one occurrence
					// per year.
					curr.set(Calendar.MONTH, type.ordinal() - SchedulingType.JANUARIES.ordinal());
					while (curr.getTimeInMillis() <= end) {
						ScheduledEventImpl evt = new ScheduledEventImpl(curr.getTime(), this.duration, this.event);
						if (log.isDebugEnabled()) log.debug("Found abs scheduling: " + evt);
						absEvents.add(evt);
						curr.add(Calendar.YEAR, 1);
					}
				} else if (type.ordinal() >= SchedulingType.SUNDAYS.ordinal()
						&& type.ordinal() <= SchedulingType.SATURDAYS.ordinal()) {
					// From start's date at the offset's time of day, forward to the type's weekday.
					// Calendar.SUNDAY is 1, so SUNDAYS maps to 1 and SATURDAYS to 7. Each step
					// adds one week.
					curr.set(start_.get(Calendar.YEAR), start_.get(Calendar.MONTH), start_.get(Calendar.DAY_OF_MONTH));
					// E.g. start on a Wednesday (DAY_OF_WEEK 4) with FRIDAYS (target 6): (6 - 4 +
					// 7) % 7 = 2 days ahead. A matching weekday gives 0, and if offset's time of
					// day is earlier than start's, that first occurrence is filtered out later.
					curr.add(Calendar.DAY_OF_MONTH,
						(type.ordinal() - SchedulingType.SUNDAYS.ordinal() + 1 - curr.get(Calendar.DAY_OF_WEEK) + 7) % 7);
					while (curr.getTimeInMillis() <= end) {
						ScheduledEventImpl evt = new ScheduledEventImpl(curr.getTime(), this.duration, this.event);
						if (log.isDebugEnabled()) log.debug("Found abs scheduling: " + evt);
						absEvents.add(evt);
						curr.add(Calendar.WEEK_OF_YEAR, 1);
					}
				}
			}
		}
		// The expansions start in start's year or week, so drop what falls before start.
		absEvents.removeIf(occurrence -> occurrence.getOffset() < start);
		return absEvents;
	}

	public int compareTo(Object obj) {
		// This compares greater than any object that is not a ScheduledEvent.
		if (! (obj instanceof ScheduledEvent)) return 1;
	
		ScheduledEvent evt = (ScheduledEvent)obj;
		
		if (evt.isAbsolute() != isAbsolute()) {
			// Recurring events sort after absolute ones.
			return isAbsolute() ? -1 : 1;
		} else if (evt.getOffset() != this.offset || isAbsolute()) {
			// The arguments are reversed, so a larger offset sorts first: offsets 200 and 100 put
			// 200 ahead. Absolute events with equal offsets return 0 here rather than falling
			// through to the types.
			return Long.compare(evt.getOffset(), this.offset);
		} else {
			// Recurring events with the same offset are told apart by their types.
			return Arrays.toString(types).compareTo(Arrays.toString(evt.type()));
		}
	}
}
