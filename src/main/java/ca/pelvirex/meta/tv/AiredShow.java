/*
 * Combines Show and Aired, redeclaring getAirings with the same signature.
 */
package ca.pelvirex.meta.tv;

import java.util.List;

public interface AiredShow extends Show, Aired {
	List getAirings();
}
