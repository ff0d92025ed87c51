package ca.pelvirex.media.mgmt.file;

import ca.pelvirex.java.config.entry.FileConfigurationEntry;
import ca.pelvirex.media.mgmt.MediaCategory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/** This is static class to get access to playable resources as detailed by MediaEntry
objects.  An example might be to get access to files stored on disk. */
public class MediaManager {

	private static final Logger log = Logger.getLogger(MediaManager.class);

	public final static FileConfigurationEntry CFG_MEDIA_DIR = 
		new FileConfigurationEntry("mediaDirectory", 
		"media",
		false,
		"Directory holding media.");

	static {
		// Static initializers run in textual order, so the directory is created before
		// DEFAULT_ROOT reads it.
		CFG_MEDIA_DIR.createIfRequired();
	}
	
	private static File DEFAULT_ROOT = CFG_MEDIA_DIR.getFileValue();
	
	private static Map<String,MediaCategory> rootsByName = new HashMap<String,MediaCategory>();
	
	protected MediaManager() {
	}
	
	/** Returns the root category. */
	public static MediaCategory getRootCategory() {
		return getRootCategory(DEFAULT_ROOT);
	}
	
	/** @param base must be a directory. */
	public static MediaCategory getRootCategory(File base) {
		// Keyed by absolute path, so relative and absolute Files for one directory share a root.
		// Each new root registers its own shutdown hook.
		MediaCategory root = rootsByName.get(base.getAbsolutePath());
		if (root == null) {
			root = new SerializingFileBasedMediaCategory(base);
			rootsByName.put(base.getAbsolutePath(), root);
		}
		return root;
	}
}
