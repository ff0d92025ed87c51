/*
 * Marker type for directors; adds nothing beyond the people-package Person.
 */
package ca.pelvirex.meta.tv.people;

public interface Director extends Person {

}
