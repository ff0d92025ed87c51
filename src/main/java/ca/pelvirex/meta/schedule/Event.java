/*
 * A schedulable event described only by a name and a description.
 */
package ca.pelvirex.meta.schedule;

public interface Event {

    public String getName();

    public String getDescription();

}
