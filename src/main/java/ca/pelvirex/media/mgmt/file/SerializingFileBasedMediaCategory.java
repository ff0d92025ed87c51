package ca.pelvirex.media.mgmt.file;

import ca.pelvirex.media.mgmt.MediaCategory;
import ca.pelvirex.media.mgmt.MediaMetadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Stores metadata for a directory in its ".metadata" file. That file is a serialized map from
 * child name to metadata, with "." holding the directory's own metadata.
 */
public class SerializingFileBasedMediaCategory extends FileBasedMediaCategory {

	private static Logger log = Logger.getLogger(SerializingFileBasedMediaCategory.class);
	private static Map<File,MediaCategory> rootCategoriesByFile = new HashMap<File,MediaCategory>();
	private Map<String,MediaMetadata> metadataByName = null;
	/** Set when ".metadata" could not be read; onShutdown then leaves the file as it is. */
	private boolean metadataUnreadable = false;
	
	public SerializingFileBasedMediaCategory (File file) {
		super(file);
	}
	
	public SerializingFileBasedMediaCategory (File file, MediaMetadata meta, SerializingFileBasedMediaCategory parent) {
		super(file, meta, parent);
	}
	
	protected MediaMetadata getMetadataFor(File child) {
		return getMetadataByName().get(child.getName());
	}

	/** The category's own metadata is the stored "." entry once the map is loaded. */
	public MediaMetadata getMetadata() {
		getMetadataByName();
		return super.getMetadata();
	}

	private Map<String,MediaMetadata> getMetadataByName() {
		// Loaded on first lookup and then kept for the lifetime of this object.
		if (metadataByName == null) {
			metadataByName = loadMetadata();
		}
		return metadataByName;
	}

	private Map<String,MediaMetadata> loadMetadata() {
		Map<String,MediaMetadata> metadataByName;
		File metaFile = new File(file, ".metadata");
	
		if (metaFile.exists()) {
			try (FileInputStream fileIn = new FileInputStream(metaFile);
				ObjectInputStream objIn = new ObjectInputStream(fileIn) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						// Only java.* and ca.pelvirex.* classes, arrays of them, and primitive arrays
						// may be read. "[[Ljava.lang.String;" reduces to "java.lang.String"; "[I"
						// is primitive and is accepted. Any other class aborts the read.
						if (!isMetadataClass(desc.getName())) {
							throw new InvalidClassException(desc.getName(), "Unexpected class in metadata");
						}
						return super.resolveClass(desc);
					}
				}) {
				metadataByName = (Map<String,MediaMetadata>) objIn.readObject();
				if (log.isDebugEnabled()) {
					log.debug("Read " + metadataByName.size() + " metadata entries from: " + 
						metaFile.getAbsolutePath());
					for (Iterator i = metadataByName.keySet().iterator(); i.hasNext();) {
						Object key = i.next();
						log.debug("\t" + key + "->" + metadataByName.get(key));
					}
				}
	
				// Get category metadata
				metadata = metadataByName.get(".");
			} catch (Throwable e) {
				log.warn("An error occured reading metadata from: " + 
					metaFile.getAbsolutePath() + ".  Ignoring; the file is kept and not rewritten.");
				log.debug("Error", e);
				// Any failure, including a rejected class, leaves an empty map. Reading continues
				// without stored metadata, and the unread file is not overwritten at shutdown.
				metadataByName = new HashMap<String,MediaMetadata>();
				metadataUnreadable = true;
			}
		} else {
			metadataByName = new HashMap<String,MediaMetadata>();
		}
		return metadataByName;
	}
	
	private static boolean isMetadataClass(String name) {
		if (name.startsWith("[")) {
			String element = name.replaceFirst("^\\[+", "");
			if (!element.startsWith("L")) {
				return true;
			}
			name = element.substring(1, element.length() - 1);
		}
		return name.startsWith("java.") || name.startsWith("ca.pelvirex.");
	}
	
	public static MediaCategory getRootCategory(File startingFrom) {
		// Keyed by File, whose equality compares path strings. A relative and an absolute form of
		// one directory give separate roots, and this cache is separate from MediaManager's.
		MediaCategory result = rootCategoriesByFile.get(startingFrom);
		if (result == null) {
			result = new SerializingFileBasedMediaCategory(startingFrom);
			rootCategoriesByFile.put(startingFrom, result);
		}
		return result;
	}
	
	public boolean doDelete() {
		File metaFile = new File(file, ".metadata");
		if (metaFile.exists()) {
			// File.delete fails on a non-empty directory, so the metadata file is removed first.
			metaFile.delete();
		}
		return file.delete();		
	}
	
	public Date getLastModified() {
		return null;
	}

	protected void onShutdown() {
		File metaFile = new File(file, ".metadata");
		// The stored map is loaded before the old file goes, so entries that this run never
		// looked at are written back. A file that could not be read is left as it is.
		getMetadataByName();
		if (file.exists() && !metadataUnreadable) {
			if (metaFile.exists()) {
				// The old file is deleted before writing. If nothing is stored, or the write
				// fails, the directory ends with no metadata file.
				metaFile.delete();
			}
			Map metaByName = new HashMap<String,MediaMetadata>();		
			// getItems re-lists the directory. New items take their metadata from the loaded map,
			// so stored entries for files still present are written back.
			for (Iterator i = this.getItems().iterator(); i.hasNext();) {
				FileBasedMediaItem item = (FileBasedMediaItem) i.next();
				if (item.hasMetadata()) {
					metaByName.put(item.getName(), item.getMetadata());
				}
			}
			if (metadata != null) {
				metaByName.put(".", metadata);
			}
			if (metaByName.size() > 0) {
				if (log.isDebugEnabled()) {
					System.out.println("Writing metadata to " + metaFile);
					for (Iterator i = metaByName.keySet().iterator(); i.hasNext();) {
						Object key = i.next();
						System.out.println("\t" + key + "->" + metaByName.get(key));
					}
					System.out.flush();
				}
				try (ObjectOutputStream out = new ObjectOutputStream(
					new FileOutputStream(metaFile, false))) {
					out.writeObject(metaByName);
					out.flush();
				} catch (IOException e) {
					System.err.println("Exception occured writing metadata to: " + 
					metaFile.getAbsolutePath() + ".  Metadata not saved.");
					e.printStackTrace(System.err);
					System.err.flush();
				}	
			}
		}
		 			
		// Each child category writes its own ".metadata" file.
		if (this.getCategories() != null) {
		for (Iterator i = this.getCategories().iterator(); i.hasNext();) {
			((SerializingFileBasedMediaCategory) i.next()).onShutdown();
		}
		}
		
	}
	
	protected void doRename(String name) {
		File newFile = new File(file.getParentFile(), name);
		if (!file.renameTo(newFile)) {
			log.warn("Could not rename: " + file + " to " + newFile);
		}
	}
	
	/**
	 * Creates the directory if needed and gives it fresh empty metadata, so hasMetadata is true
	 * from the start.
	 */
	protected MediaCategory doCreateCategory(File file) {
		if (!file.exists()) {
			file.mkdir();
		}
		return new SerializingFileBasedMediaCategory(file, new MediaMetadata(), this);
	}
	
	public MediaCategory createCategory(String name) {
		new File(file, name).mkdir();
		// The refresh makes the child through doCreateCategory, so the one returned is the one
		// this category keeps and saves.
		refreshCategories();
		return getCategoryByName(name);
	}
}
