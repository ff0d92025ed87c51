/*
 * Wraps one file on disk together with metadata that is created on first request. The entry's name
 * is always the file's name, so renaming moves the file and changes what getName returns. Deleting
 * removes the file itself, and getFile hands out the file only while it still exists.
 */
package ca.pelvirex.media.mgmt.file;

import ca.pelvirex.media.mgmt.MediaEntry;
import ca.pelvirex.media.mgmt.MediaMetadata;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.log4j.Logger;

public abstract class FileBasedMediaEntry implements MediaEntry {

    public MediaMetadata metadata = null;
    protected File file;
    private static final Logger log = Logger.getLogger(FileBasedMediaEntry.class);

    public FileBasedMediaEntry(File file, MediaMetadata metadata) {
        this.file = file;
        this.metadata = metadata;
    }

    protected FileBasedMediaEntry() {
    }

    public MediaMetadata getMetadata() {
        // The first call creates empty metadata, so hasMetadata is true after any getMetadata
        // call, even if nothing was ever set.
        if (metadata == null) {
            metadata = new MediaMetadata();
            log.debug("Created metadata for: " + this.getName());
        }
        return metadata;
    }

    public boolean hasMetadata() {
        return metadata != null;
    }

    public boolean delete() {
        boolean result = file.delete();
        log.debug((result ? "deleted" : "failed to delete") + " " + file.getAbsolutePath());
        return result;
    }

    @Override
    public String getName() {
        return file.getName();
    }

    @Override
    public void setName(String name) {
        String old = file.getName();
        File newFile = new File(file.getParentFile(), name);
        // If renameTo fails, the old File reference is kept, so getName still gives the old name.
        if (!file.renameTo(newFile)) {
            log.warn("Failed to rename: " + old + "->" + name);
        } else {
            file = newFile;
        }
    }

    public File getFile() throws FileNotFoundException {
        // Throws both when file is null, as after the no-argument constructor, and when the path
        // no longer exists on disk.
        if (file != null && file.exists()) {
            return file;
        } else {
            throw new FileNotFoundException();
        }
    }
}
