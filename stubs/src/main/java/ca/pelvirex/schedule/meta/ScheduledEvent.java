/* Stand-in for the maker's scheduler library ca.pelvirex.schedule.meta. */
package ca.pelvirex.schedule.meta;

/**
 * An event placed on a scheduler.
 */
public interface ScheduledEvent {
	public Event getEvent();
}
