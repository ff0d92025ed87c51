package ca.pelvirex.media;

import ca.pelvirex.meta.mime.CouldNotDevineMimeTypeException;
import ca.pelvirex.meta.mime.MimeType;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * A unique piece of media. A {@link File} collected together as a unit as well
 * as possibly revised to different sizes, encodings, containers, all for the
 * same content.
 */
public interface MediaItem {

	/**
	 * Provides direct access to the backing file (portable over this media
	 * object)
	 * 
	 * @return direct access the backing media file for this item
	 */
	public File getMediaFile() throws FileNotFoundException;

	/**
	 * The type as clearly as can be determined.
	 * 
	 * @return the type as clearly as can be determined.
	 * @throws CouldNotDevineMimeTypeException
	 *             when the type cannot be determined.
	 */
	public MimeType getMimeType() throws CouldNotDevineMimeTypeException;

	/**
	 * Access to the set of renditions for this media item. May be immutable
	 * 
	 * @return A set of renditions
	 */
	public List<MediaRendition> getRenditions();

	/**
	 * Retrieve a specific rendition of this media item. optional operation.
	 * 
	 * @param type
	 *            rendition type
	 * @return a media rendition or null if none found for the specified type.
	 */
	public MediaRendition getRendition(MimeType type);

	/**
	 * @param type
	 *            rendition type
	 * @return a media rendition or null if none found for the specified type.
	 */
	public MediaRendition getRendition(String type);

	/**
	 * Retrieve the catalog which is the parent of this item.
	 * 
	 * @return the catalog which is the parent
	 */
	public MediaContainer getContainer();

}
