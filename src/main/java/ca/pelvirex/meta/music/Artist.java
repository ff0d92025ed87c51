/*
 * Contract for a performer with contact data, comments and photographs, collecting albums.
 */
package ca.pelvirex.meta.music;

import ca.pelvirex.meta.Contactable;
import ca.pelvirex.meta.comment.Commented;
import ca.pelvirex.meta.picture.Photographed;

public interface Artist
	extends Contactable, Commented, Photographed
{
	public void addAlbum(Album album);
}
