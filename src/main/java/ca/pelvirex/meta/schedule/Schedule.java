package ca.pelvirex.meta.schedule;

import java.util.Date;
import java.util.List;

/**
 * Events grouped under a facility name. Times are either epoch milliseconds or offsets within a
 * repeating period.
 */
public interface Schedule {

    public String getFacility();

    public List<? extends ScheduledEvent> getEvents() throws SchedulingException;

    /**
     * Gets all the events between the upper and lower bounds.
     * 
     * @param from
     * @param to
     * @throws SchedulingException
     */
    public List<ScheduledEvent> getEvents(Date from, Date to) throws SchedulingException;

    /**
     * Gets all the events after a date.
     * 
     * @param after
     * @throws SchedulingException
     */
    public List<ScheduledEvent> getEvents(Date after) throws SchedulingException;

    public ScheduledEvent scheduleEvent(Date when, int duration, Event event) throws SchedulingException;

    /**
     * 
     * @param toSched
     * @param time
     *            if absolute scheduling, this is a unix-time number of
     *            milliseconds since 1970. If yearly, this is the number of
     *            milliseconds since the start of the year. If weekly, since the
     *            beginning of the week, etc.
     * @param duration
     * @param event
     * @throws SchedulingException
     */
    public ScheduledEvent scheduleEvent(ScheduledEvent.SchedulingType toSched, long time, int duration, Event event)
            throws SchedulingException;

    /**
     * Same as the single-type form, but the event repeats under every listed type, all sharing one
     * offset.
     */
    public ScheduledEvent scheduleEvent(ScheduledEvent.SchedulingType[] toSched, long time, int duration, Event event)
            throws SchedulingException;

    public void removeEvent(Event event) throws SchedulingException;

    /**
     * Millisecond form of the date-range lookup.
     */
    public List<ScheduledEvent> getEvents(long fromTime, long toTime) throws SchedulingException;

    public void clear() throws SchedulingException;

}
