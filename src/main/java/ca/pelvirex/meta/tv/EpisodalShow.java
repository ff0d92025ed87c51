/*
 * A show that can create its episodes by name.
 */
package ca.pelvirex.meta.tv;

public interface EpisodalShow extends Show {
	Episode createEpisode(String name);
}
