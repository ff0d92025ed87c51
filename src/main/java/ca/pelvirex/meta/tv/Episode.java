/*
 * An aired show that belongs to an episodal show and has an episode identifier.
 */
package ca.pelvirex.meta.tv;

public interface Episode extends Show, Aired {
	EpisodalShow getShow();
	String getEpisodeIdentifier();
}
