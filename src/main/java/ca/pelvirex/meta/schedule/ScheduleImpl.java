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
    private JSQLClassMapping m;

    private String facility = ScheduleFactory.FACILITY_DEFAULT;

    /**
     * Throws ObjectRepositoryError if ScheduledEventImpl has no valid mapping.
     */
    public ScheduleImpl() {
        try {
            m = (JSQLClassMapping) JSQLMappings.getInstance().getClassMapping(ScheduledEventImpl.class);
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
        List<ScheduledEventImpl> events = JSQLQuery.getAllObjectsQuery(ScheduledEventImpl.class).getObjects();
        return events;
    }

    @Override
    public List<ScheduledEvent> getEvents(Date from, Date to) {
        return getEvents(from.getTime(), to.getTime());
    }

    @Override
    public List<ScheduledEvent> getEvents(long fromTime, long toTime) {
        // Absolute events match from inclusive and to exclusive.
        String sql = "select " + m.getSQLGetFieldsSnippet() + " from " + m.getSQLTableSnippet() + " where "
                + getBetweenSQL(new Date(fromTime), new Date(toTime));
        List<ScheduledEventImpl> events = (new JSQLClassQuery(ScheduledEventImpl.class, sql)).createContext()
                .getObjects();
        // The double cast converts the list type without copying it.
        return (List<ScheduledEvent>) (Object) events;
    }

    /**
     * Builds an OR of four clauses: absolute events in [from, to), plus yearly, monthly and weekly
     * events whose offset falls in the range reduced to that period. Types are matched by
     * substring with LIKE.
     */
    private String getBetweenSQL(Date from, Date to) {
        Calendar toCal = Calendar.getInstance();
        String a = m.getSQLTableAbbreviation();
        String sql = "(" + a + ".types like '%" + SchedulingType.ABSOLUTE + "%' and (" + a + ".offset>="
                + from.getTime() + " and " + a + ".offset<" + to.getTime() + "))";
        // Yearlies
        toCal.setTime(from);
        // Clearing YEAR lets getTimeInMillis fall back to 1970 in the calendar's time zone, so the
        // result acts as an offset into the year. For example, 2 March at 00:00 gives 60 * DAY_MS.
        toCal.clear(Calendar.YEAR);
        sql += " or ((" + a + ".types like '%" + SchedulingType.YEARLY + "%') and (" + a + ".offset>="
                + toCal.getTimeInMillis() + "";
        toCal.setTime(to);
        toCal.clear(Calendar.YEAR);
        sql += " and " + a + ".offset<" + toCal.getTimeInMillis() + "))";
        // Monthlies
        toCal.setTime(from);
        // Calendar.MONTH runs 0 to 11 and is added to JANUARIES' ordinal, so the month types must
        // be consecutive from JANUARIES to DECEMBERS.
        SchedulingType fromMonth = SchedulingType.values()[SchedulingType.JANUARIES.ordinal() + toCal.get(Calendar.MONTH)];
        toCal.clear(Calendar.YEAR);
        toCal.clear(Calendar.MONTH);
        // With year and month cleared, what remains is the offset into the month. For example, the
        // 15th at 00:00 gives 14 * DAY_MS.
        long fromOffset = toCal.getTimeInMillis();
        toCal.setTime(to);
        SchedulingType toMonth = SchedulingType.values()[SchedulingType.JANUARIES.ordinal() + toCal.get(Calendar.MONTH)];
        toCal.clear(Calendar.YEAR);
        toCal.clear(Calendar.MONTH);
        long toOffset = toCal.getTimeInMillis();
        String typeSQL = "";
        // A range across year end, such as November to February, lists NOVEMBERS to DECEMBERS,
        // then JANUARIES to FEBRUARIES.
        if (fromMonth.ordinal() > toMonth.ordinal()) {
            for (int i = fromMonth.ordinal(); i <= SchedulingType.DECEMBERS.ordinal(); i++) {
                typeSQL += "" + a + ".types like '%" + SchedulingType.values()[i] + "%'";
                if (i < SchedulingType.DECEMBERS.ordinal()) {
                    typeSQL += " or ";
                }
            }
            // the wrapped-around months follow
            typeSQL += " or ";
            for (int i = SchedulingType.JANUARIES.ordinal(); i <= toMonth.ordinal(); i++) {
                typeSQL += "" + a + ".types like '%" + SchedulingType.values()[i] + "%'";
                if (i < toMonth.ordinal()) {
                    typeSQL += " or ";
                }
            }
        } else {
            for (int i = fromMonth.ordinal(); i <= toMonth.ordinal(); i++) {
                typeSQL += "" + a + ".types like '%" + SchedulingType.values()[i] + "%'";
                if (i < toMonth.ordinal()) {
                    typeSQL += " or ";
                }
            }
        }
        sql += " or ((" + typeSQL + ") and (" + a + ".offset>=" + fromOffset + " and " + a + ".offset<" + toOffset
                + "))";
        // Weeklies
        toCal.setTime(from);
        // Maps Calendar.DAY_OF_WEEK (1 = Sunday to 7 = Saturday) onto the day types by ordinal
        // offset from SUNDAYS.
        SchedulingType fromDay = SchedulingType.values()[SchedulingType.SUNDAYS.ordinal()
                + toCal.get(Calendar.DAY_OF_WEEK) - 1];
        toCal.clear(Calendar.YEAR);
        toCal.clear(Calendar.MONTH);
        toCal.clear(Calendar.DAY_OF_WEEK);
        fromOffset = toCal.getTimeInMillis();
        toCal.setTime(to);
        SchedulingType toDay = SchedulingType.values()[SchedulingType.SUNDAYS.ordinal()
                + toCal.get(Calendar.DAY_OF_WEEK) - 1];
        toCal.clear(Calendar.YEAR);
        toCal.clear(Calendar.MONTH);
        toCal.clear(Calendar.DAY_OF_WEEK);
        toOffset = toCal.getTimeInMillis();
        typeSQL = "";
        // Same wrap as for months: Friday to Monday lists FRIDAYS to SATURDAYS, then SUNDAYS to
        // MONDAYS.
        if (fromDay.ordinal() > toDay.ordinal()) {
            for (int i = fromDay.ordinal(); i <= SchedulingType.SATURDAYS.ordinal(); i++) {
                typeSQL += "" + a + ".types like '%" + SchedulingType.values()[i] + "%'";
                if (i < SchedulingType.SATURDAYS.ordinal()) {
                    typeSQL += " or ";
                }
            }
            // the wrapped-around days follow
            typeSQL += " or ";
            for (int i = SchedulingType.SUNDAYS.ordinal(); i <= toDay.ordinal(); i++) {
                typeSQL += "" + a + ".types like '%" + SchedulingType.values()[i] + "%'";
                if (i < toDay.ordinal()) {
                    typeSQL += " or ";
                }
            }
        } else {
            for (int i = fromDay.ordinal(); i <= toDay.ordinal(); i++) {
                typeSQL += "" + a + ".types like '%" + SchedulingType.values()[i] + "%'";
                if (i < toDay.ordinal()) {
                    typeSQL += " or ";
                }
            }
        }
        sql += " or ((" + typeSQL + ") and (" + a + ".offset>=" + fromOffset + " and " + a + ".offset<" + toOffset
                + "))";
        return sql;
    }

    @Override
    public List<ScheduledEvent> getEvents(Date after) {
        String abv = m.getSQLTableAbbreviation();
        // Matches absolute events strictly after the date, plus every repeating event regardless
        // of offset. Here the date is a bound parameter, while the range query inlines its
        // numbers.
        String sql = "select " + m.getSQLGetFieldsSnippet() + " from " + m.getSQLTableSnippet() + " where " + "("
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
