package ca.pelvirex.media;

import ca.pelvirex.meta.mime.CouldNotDevineMimeTypeException;
import ca.pelvirex.meta.mime.MimeType;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * An alternate version of a {@link MediaItem}. Different encodings, sizes,
 * containers.
 */
public interface MediaRendition {

	/**
	 * The media object this is a rendition of. Its container's directory is where the rendition
	 * file is looked up.
	 */
	public MediaObject getParent();

	/**
	 * Retrieve the media file for this item
	 * 
	 * @see MediaItem#getMediaFile()
	 */
	public File getMediaFile() throws FileNotFoundException;

	/**
	 * Retrieve the specific type of rendition. Useful for retrieving alternate
	 * renditions such as header or thumbnails.
	 * 
	 * @return a label for this type of rendition
	 */
	public String getType();

	/**
	 * see {@link MediaItem#getMimeType()}
	 */
	public MimeType getMimeType() throws CouldNotDevineMimeTypeException;
}
