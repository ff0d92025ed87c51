/* Stand-in for the maker's scheduler library ca.pelvirex.schedule.meta. */
package ca.pelvirex.schedule.meta;

/**
 * Something that can be scheduled.
 */
public interface Event {
	public String getName();
}
