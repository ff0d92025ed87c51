/* Stand-in for the maker's scheduler library ca.pelvirex.schedule.meta: the scheduler itself is not
 * rebuilt, only its type. */
package ca.pelvirex.schedule.meta;

/**
 * Runs scheduled events and tells its listeners.
 */
public interface Scheduler {
}
