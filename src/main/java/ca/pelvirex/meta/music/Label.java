/*
 * Contract for a contactable, commented record label that lists and collects its albums.
 */
package ca.pelvirex.meta.music;

import ca.pelvirex.meta.Contactable;
import ca.pelvirex.meta.comment.Commented;

import java.util.List;

public interface Label
	extends Contactable, Commented 
{
	public List getAlbums();
        public void addAlbum(final Album album);

}
