/*
 * Media item that also exposes a thumbnail file, author and description.
 */
package ca.pelvirex.meta.image;

import ca.pelvirex.media.MediaItem;

import java.io.File;

public interface Image extends MediaItem
{
	public File getThumbnail();
	
	public String getAuthor();
	
	public String getDescription();
	
}
