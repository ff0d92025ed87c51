/*
 * Gives an airing's channel, start time and duration.
 */
package ca.pelvirex.meta.tv;

import java.util.Date;

public interface Airing {
	Channel getChannel( );
	Date startTime( );
	long getDuration( );
}
