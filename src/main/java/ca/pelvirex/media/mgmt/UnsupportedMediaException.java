/*
 * Checked exception naming the rejected file by its absolute path; a null file throws
 * NullPointerException here.
 */
package ca.pelvirex.media.mgmt;

import java.io.File;

public class UnsupportedMediaException extends Exception {

	private static final long serialVersionUID = 1L;

	public UnsupportedMediaException(File file) {
		super("Unsupported file type: " + file.getAbsolutePath());
	}
	
}
