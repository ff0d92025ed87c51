/*
 * Marks a show that has a list of airings.
 */
package ca.pelvirex.meta.tv;

import java.util.List;

public interface Aired extends Show {
	List getAirings();
}
