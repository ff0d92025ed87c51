/*
 * Represents a media file that belongs to one category. It finds the file's MIME type through
 * MimeTypeManager, and StreamableManager turns that type into the possible stream types or into a
 * Streamable for the file.
 */
package ca.pelvirex.media.mgmt.file;

import ca.pelvirex.media.mgmt.MediaCategory;
import ca.pelvirex.media.mgmt.MediaItem;
import ca.pelvirex.media.mgmt.MediaMetadata;
import ca.pelvirex.meta.mime.CouldNotDevineMimeTypeException;
import ca.pelvirex.meta.mime.MimeType;
import ca.pelvirex.meta.mime.MimeTypeManager;
import ca.pelvirex.meta.mime.Streamable;
import ca.pelvirex.meta.mime.StreamableManager;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

public class FileBasedMediaItem extends FileBasedMediaEntry implements MediaItem {

    private static final Logger log = Logger.getLogger(FileBasedMediaItem.class);
    private MediaCategory category;

    /**
     * Leaves both file and category null.
     */
    protected FileBasedMediaItem() {
    }

    public FileBasedMediaItem(File file, MediaMetadata metadata, MediaCategory category) {
        super(file, metadata);
        this.category = category;
    }

    public MediaCategory getCategory() {
        return category;
    }

    /**
     * The file's MIME type is looked up first and then mapped to stream types. A failed lookup is
     * passed on as CouldNotDevineMimeTypeException.
     */
    public MimeType[] getPossibleTypes() throws CouldNotDevineMimeTypeException {
        return StreamableManager.getPossibleTypesFor(MimeTypeManager.getMimeTypeFor(file));
    }

    public Streamable getPossibleStreamable(MimeType asType) {
        return StreamableManager.getStreamableFor(file, asType);
    }
	
	public Streamable getStreamable() throws IOException, CouldNotDevineMimeTypeException, ClassNotFoundException {
	    // Unlike getPossibleTypes, an unknown MIME type here is only logged and yields null, so
	    // callers must check for null. IOException and ClassNotFoundException still propagate.
	    try {
	        return StreamableManager.getStreamableFor(file);
	    } catch (CouldNotDevineMimeTypeException e) {
	        log.warn(e.getMessage());
	        return null;
	    }
	}
}
