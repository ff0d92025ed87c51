/*
 * Supplies a store's root directory, either given or taken from the working directory.
 */
package ca.pelvirex.media;

import java.io.File;
import java.io.IOException;

public class MediaStoreImpl implements MediaStore {
	private static final long serialVersionUID = 1L;

	private File dir;
	
	public MediaStoreImpl() {
		try {
			// If canonicalization fails, the relative "." path is kept instead.
			this.dir = new File(".").getCanonicalFile();
		} catch (IOException e) {
			this.dir = new File(".");
		}
	}
	
	public MediaStoreImpl(File dir) {
		this.dir = dir;
	}

	public File getAsDirectory() {
		return this.dir;
	}
	
}
