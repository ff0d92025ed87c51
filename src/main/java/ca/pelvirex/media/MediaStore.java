package ca.pelvirex.media;

import java.io.File;

/**
 * A store is a collection of {@link MediaItem}s.
 */
public interface MediaStore {
	/**
	 * Root directory of the store.
	 */
	public File getAsDirectory();
}
