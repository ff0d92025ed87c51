/* Stand-in for the maker's scheduler library ca.pelvirex.schedule.meta. */
package ca.pelvirex.schedule.meta;

/**
 * Told by a scheduler of its events.
 */
public interface ScheduleListener {
	public void onScheduledEventStart(Scheduler scheduler, ScheduledEvent event);

	public void onScheduledEventEnd(Scheduler scheduler, ScheduledEvent event);

	public void onAddScheduledEvent(Scheduler scheduler, ScheduledEvent event);

	public void onSchedulerDeath(Scheduler scheduler);
}
