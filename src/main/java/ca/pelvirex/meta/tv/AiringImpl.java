/*
 * Holds an airing's channel, start time and duration in minutes exactly as passed to the
 * constructor.
 */
package ca.pelvirex.meta.tv;

import java.util.Date;

public class AiringImpl implements Airing {
	private Channel channel = null;
	private Date startTime = null;
	private long durationInMinutes = 0;
	private int numBlocks = 0;
		
	public AiringImpl(Channel channel, Date startTime, long durationInMinutes) {
		this.channel = channel;
		this.startTime = startTime;
		this.durationInMinutes = durationInMinutes;
	}
	
	public void setNumBlocks(int numBlocks) {
		this.numBlocks = numBlocks;
	}

	public Channel getChannel( ) { return channel; }
	public Date startTime( ) { return startTime; }
	/**
	 * Minutes, which AiredShowImpl.toString prints with the unit mins.
	 */
	public long getDuration( ) { return durationInMinutes; }
}
