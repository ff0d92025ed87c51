/*
 * Wraps a given file and its container as a media item, answering file and container queries from
 * the stored fields and working out the MIME type by passing the file to MimeTypeManager.
 */
package ca.pelvirex.media;

import ca.pelvirex.java.throwable.NotYetImplementedException;
import ca.pelvirex.meta.mime.CouldNotDevineMimeTypeException;
import ca.pelvirex.meta.mime.MimeType;
import ca.pelvirex.meta.mime.MimeTypeManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public class MediaItemImpl implements MediaItem {



	private File file;

	private MediaContainer container;

	/**
	 * Leaves both fields null, so getMediaFile and getContainer return null and getMimeType hands
	 * null to the manager.
	 */
	protected MediaItemImpl() {
		
	}

	public MediaItemImpl(MediaContainer container, File file) {
		this.file = file;
		this.container = container;
	}

	public File getMediaFile() throws FileNotFoundException {
		return file;
	}

	public MimeType getMimeType() throws CouldNotDevineMimeTypeException {
		return MimeTypeManager.getMimeTypeFor(file);
	}

	public List<MediaRendition> getRenditions() {
		throw new NotYetImplementedException();
	}

	public MediaRendition getRendition(MimeType type) {
		throw new NotYetImplementedException();
	}

	public MediaRendition getRendition(String type) {
		throw new NotYetImplementedException();
	}

	public MediaContainer getContainer() {
		return container;
	}

}
