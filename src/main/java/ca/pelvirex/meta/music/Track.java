/*
 * Read-only view of a track's title, artist, album and position.
 */
package ca.pelvirex.meta.music;

public interface Track {
	String getTitle();
	Artist getArtist();
	int getPosition();
	Album getAlbum();
}
