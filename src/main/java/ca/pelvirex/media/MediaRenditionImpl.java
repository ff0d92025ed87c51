/*
 * Points to one file, by name, in the directory of its parent's container, and resolves that path
 * on each getMediaFile call.
 */
package ca.pelvirex.media;

import ca.pelvirex.java.throwable.NotYetImplementedException;
import ca.pelvirex.meta.mime.CouldNotDevineMimeTypeException;
import ca.pelvirex.meta.mime.MimeType;

import java.io.File;
import java.io.FileNotFoundException;

public class MediaRenditionImpl implements MediaRendition {

	private static final long serialVersionUID = 1L;

	private final MediaObject parent;

	private final String name;

	private final String type;

	public MediaRenditionImpl(MediaObject parent, String name, String type) {
		this.parent = parent;
		this.name = name;
		this.type = type;
	}

	public File getMediaFile() throws FileNotFoundException {
		// Rebuilt every call, so changing the parent's container or deleting the file changes the
		// result; a missing file throws with its absolute path.
		File mediaFile = new File(this.getParent().getContainer().getAsDirectory(), this.name);
		if (!mediaFile.exists()) {
			throw new FileNotFoundException(mediaFile.getAbsolutePath());
		}
		return mediaFile;
	}

	public MediaObject getParent() {
		return this.parent;
	}

	public MimeType getMimeType() throws CouldNotDevineMimeTypeException {
		throw new NotYetImplementedException();
	}

	public String getType() {
		throw new NotYetImplementedException();
	}

}
