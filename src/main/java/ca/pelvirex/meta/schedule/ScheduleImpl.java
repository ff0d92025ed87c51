package ca.pelvirex.meta.schedule;

import ca.pelvirex.meta.schedule.ScheduledEvent.SchedulingType;
import ca.pelvirex.repository.ObjectRepositoryError;
import ca.pelvirex.repository.Repo;
import ca.pelvirex.repository.basic.query.JSQLClassQuery;
import ca.pelvirex.repository.mapping.JSQLClassMapping;
import ca.pelvirex.repository.mapping.JSQLMappings;
import ca.pelvirex.repository.mapping.JSQLQuery;

import java.io.InvalidClassException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Defines a scheduled facility.
 */
public class ScheduleImpl implements Schedule {

    /**
     * 60000 * 60 * 24 = 86,400,000. The long cast keeps the product in long arithmetic.
     */
    public static final long DAY_MS = (long) 60000 * 60 * 24;

    /**
     * A fixed 31-day month: 2,678,400,000 ms.
     */
    public static final long MONTH_MS = 31 * DAY_MS;

    /**
     * A 365-day year: 31,536,000,000 ms, with no leap days.
     */
    public static final long YEAR_MS = 365 * DAY_MS;

    private static final Logger log = Logger.getLogger(ScheduleImpl.class);

    /**
     * Mapping for ScheduledEventImpl, used to build raw SQL for the range queries.
     */
    private JSQLClassMapping mapping;

    private String facility = ScheduleFactory.FACILITY_DEFAULT;

    /**
     * Throws ObjectRepositoryError if ScheduledEventImpl has no valid mapping.
     */
    public ScheduleImpl() {
        try {
            mapping = JSQLMappings.getInstance().getClassMapping(ScheduledEventImpl.class);
        } catch (InvalidClassException e) {
            throw new ObjectRepositoryError("Bad class: " + ScheduledEventImpl.class.getName(), e);
        }
    }

    public ScheduleImpl(String facility) {
        // this() loads the mapping before the facility is set.
        this();
        this.facility = facility;
    }

    @Override
    public String getFacility() {
        return facility;
    }

    @Override
    public List<? extends ScheduledEvent> getEvents() {
        // No facility filter is applied, so every stored ScheduledEventImpl is returned.
        return JSQLQuery.getAllObjectsQuery(ScheduledEventImpl.class).getObjects();
    }

    @Override
    public List<ScheduledEvent> getEvents(Date from, Date to) {
        return getEvents(from.getTime(), to.getTime());
    }

    @Override
    public List<ScheduledEvent> getEvents(long fromTime, long toTime) {
        // Absolute events match from inclusive and to exclusive.
        String sql = "select " + mapping.getSQLGetFieldsSnippet() + " from " + mapping.getSQLTableSnippet() + " where "
                + getBetweenSQL(new Date(fromTime), new Date(toTime));
        List<ScheduledEventImpl> events = (new JSQLClassQuery(ScheduledEventImpl.class, sql)).createContext()
                .getObjects();
        // The double cast converts the list type without copying it.
        return (List<ScheduledEvent>) (Object) events;
    }

    /**
     * Builds an OR of four clauses: absolute events in [from, to), plus yearly and monthly events
     * whose offset falls in the range reduced to that period, and weekly events whose time of day
     * falls in it on their weekday. Types are matched by substring with LIKE.
     */
    private String getBetweenSQL(Date from, Date to) {
        Calendar cal = Calendar.getInstance();
        String a = mapping.getSQLTableAbbreviation();
        String sql = "(" + a + ".types like '%" + SchedulingType.ABSOLUTE + "%' and (" + a + ".offset>="
                + from.getTime() + " and " + a + ".offset<" + to.getTime() + "))";
        // Yearlies
        cal.setTime(from);
        // Clearing YEAR lets getTimeInMillis fall back to 1970 in the calendar's time zone, so the
        // result acts as an offset into the year. For example, 2 March at 00:00 gives 60 * DAY_MS.
        cal.clear(Calendar.YEAR);
        long fromYearOffset = cal.getTimeInMillis();
        cal.setTime(to);
        cal.clear(Calendar.YEAR);
        long toYearOffset = cal.getTimeInMillis();
        // A range across the new year, such as December to January, ends below where it starts: an
        // offset then matches from the start to the year's end, or from its beginning to the end.
        sql += " or ((" + a + ".types like '%" + SchedulingType.YEARLY + "%') and (" + a + ".offset>="
                + fromYearOffset + (fromYearOffset <= toYearOffset ? " and " : " or ") + a + ".offset<"
                + toYearOffset + "))";
        // Monthlies
        cal.setTime(from);
        // Calendar.MONTH runs 0 to 11 and is added to JANUARIES' ordinal, so the month types must
        // be consecutive from JANUARIES to DECEMBERS.
        SchedulingType fromMonth = SchedulingType.values()[SchedulingType.JANUARIES.ordinal() + cal.get(Calendar.MONTH)];
        cal.clear(Calendar.YEAR);
        cal.clear(Calendar.MONTH);
        // With year and month cleared, what remains is the offset into the month. For example, the
        // 15th at 00:00 gives 14 * DAY_MS.
        long fromOffset = cal.getTimeInMillis();
        cal.setTime(to);
        SchedulingType toMonth = SchedulingType.values()[SchedulingType.JANUARIES.ordinal() + cal.get(Calendar.MONTH)];
        cal.clear(Calendar.YEAR);
        cal.clear(Calendar.MONTH);
        long toOffset = cal.getTimeInMillis();
        String typeSQL = "";
        // A range across year end, such as November to February, lists NOVEMBERS to DECEMBERS,
        // then JANUARIES to FEBRUARIES.
        if (fromMonth.ordinal() > toMonth.ordinal()) {
            for (int i = fromMonth.ordinal(); i <= SchedulingType.DECEMBERS.ordinal(); i++) {
                typeSQL += typeSQL(i, fromMonth, toMonth, a + ".offset", fromOffset, toOffset);
                if (i < SchedulingType.DECEMBERS.ordinal()) {
                    typeSQL += " or ";
                }
            }
            // the wrapped-around months follow
            typeSQL += " or ";
            for (int i = SchedulingType.JANUARIES.ordinal(); i <= toMonth.ordinal(); i++) {
                typeSQL += typeSQL(i, fromMonth, toMonth, a + ".offset", fromOffset, toOffset);
                if (i < toMonth.ordinal()) {
                    typeSQL += " or ";
                }
            }
        } else {
            for (int i = fromMonth.ordinal(); i <= toMonth.ordinal(); i++) {
                typeSQL += typeSQL(i, fromMonth, toMonth, a + ".offset", fromOffset, toOffset);
                if (i < toMonth.ordinal()) {
                    typeSQL += " or ";
                }
            }
        }
        sql += " or (" + typeSQL + ")";
        // Weeklies
        cal.setTime(from);
        // Maps Calendar.DAY_OF_WEEK (1 = Sunday to 7 = Saturday) onto the day types by ordinal
        // offset from SUNDAYS.
        SchedulingType fromDay = SchedulingType.values()[SchedulingType.SUNDAYS.ordinal()
                + cal.get(Calendar.DAY_OF_WEEK) - 1];
        // The weekday comes from the type, so a weekly offset counts only by its time of day.
        // Year, month and day are set to 1 January 1970, whose midnight is dayStart.
        cal.set(1970, Calendar.JANUARY, 1);
        fromOffset = cal.getTimeInMillis();
        cal.setTime(to);
        SchedulingType toDay = SchedulingType.values()[SchedulingType.SUNDAYS.ordinal()
                + cal.get(Calendar.DAY_OF_WEEK) - 1];
        cal.set(1970, Calendar.JANUARY, 1);
        toOffset = cal.getTimeInMillis();
        cal.clear();
        cal.set(1970, Calendar.JANUARY, 1);
        long dayStart = cal.getTimeInMillis();
        // A stored offset such as ScheduleTester's (year and month cleared) is moved to that day.
        String dayTimeSQL = "(" + dayStart + "+mod(" + a + ".offset-(" + dayStart + ")," + DAY_MS + "))";
        typeSQL = "";
        // Same wrap as for months: Friday to Monday lists FRIDAYS to SATURDAYS, then SUNDAYS to
        // MONDAYS.
        if (fromDay.ordinal() > toDay.ordinal()) {
            for (int i = fromDay.ordinal(); i <= SchedulingType.SATURDAYS.ordinal(); i++) {
                typeSQL += typeSQL(i, fromDay, toDay, dayTimeSQL, fromOffset, toOffset);
                if (i < SchedulingType.SATURDAYS.ordinal()) {
                    typeSQL += " or ";
                }
            }
            // the wrapped-around days follow
            typeSQL += " or ";
            for (int i = SchedulingType.SUNDAYS.ordinal(); i <= toDay.ordinal(); i++) {
                typeSQL += typeSQL(i, fromDay, toDay, dayTimeSQL, fromOffset, toOffset);
                if (i < toDay.ordinal()) {
                    typeSQL += " or ";
                }
            }
        } else {
            for (int i = fromDay.ordinal(); i <= toDay.ordinal(); i++) {
                typeSQL += typeSQL(i, fromDay, toDay, dayTimeSQL, fromOffset, toOffset);
                if (i < toDay.ordinal()) {
                    typeSQL += " or ";
                }
            }
        }
        sql += " or (" + typeSQL + ")";
        return sql;
    }

    /**
     * One type's clause of a monthly or weekly look-up: on the range's first type the offset must be
     * at or after fromOffset, on its last type before toOffset, and on a type between it matches
     * whole. For example, 20 March to 5 April takes MARCHS from the 20th and APRILS before the 5th.
     */
    private String typeSQL(int i, SchedulingType first, SchedulingType last, String offsetSQL, long fromOffset,
            long toOffset) {
        String sql = "(" + mapping.getSQLTableAbbreviation() + ".types like '%" + SchedulingType.values()[i] + "%'";
        if (i == first.ordinal()) {
            sql += " and " + offsetSQL + ">=" + fromOffset;
        }
        if (i == last.ordinal()) {
            sql += " and " + offsetSQL + "<" + toOffset;
        }
        return sql + ")";
    }

    @Override
    public List<ScheduledEvent> getEvents(Date after) {
        String abv = mapping.getSQLTableAbbreviation();
        // Matches absolute events strictly after the date, plus every repeating event regardless
        // of offset. Here the date is a bound parameter, while the range query inlines its
        // numbers.
        String sql = "select " + mapping.getSQLGetFieldsSnippet() + " from " + mapping.getSQLTableSnippet() + " where " + "("
                + abv + ".types like '%" + SchedulingType.ABSOLUTE + "%' and " + abv + ".offset>?) or " + abv
                + ".types not like '%" + SchedulingType.ABSOLUTE + "%'";
        List<ScheduledEventImpl> events = new JSQLClassQuery(ScheduledEventImpl.class, sql,
                new Object[] { new Long(after.getTime()) }).createContext().getObjects();
        return (List<ScheduledEvent>) (Object) events;
    }

    @Override
    public void removeEvent(Event event) {
        // Deletes only the ScheduledEventImpl records whose event field matches.
        JSQLQuery.deleteObjectsByField(ScheduledEventImpl.class, "event", event);
    }

    @Override
    public ScheduledEvent scheduleEvent(Date when, int duration, Event event) {
        ScheduledEventImpl sched = new ScheduledEventImpl(when, duration, event);
        // Persisted immediately; the same object is returned.
        Repo.update(sched);
        return sched;
    }

    @Override
    public ScheduledEvent scheduleEvent(SchedulingType type, long offset, int duration, Event event) {
        // Wraps the single type in a one-element array.
        return scheduleEvent(new SchedulingType[] { type }, offset, duration, event);
    }

    @Override
    public ScheduledEvent scheduleEvent(SchedulingType[] type, long offset, int duration, Event event) {
        ScheduledEventImpl sched = new ScheduledEventImpl(type, offset, duration, event);
        Repo.update(sched);
        return sched;
    }

    @Override
    public void clear() {
        // Deletes all EventImpl records, then all ScheduledEventImpl records, with no facility
        // filter.
        JSQLQuery.deleteObjects(EventImpl.class);
        JSQLQuery.deleteObjects(ScheduledEventImpl.class);
    }

}
