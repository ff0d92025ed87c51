/*
 * A named channel that also carries a channel number.
 */
package ca.pelvirex.meta.tv;

import ca.pelvirex.util.Named;

public interface Channel extends Named {
	int getNumber();
}
