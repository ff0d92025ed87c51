package ca.pelvirex.media.mgmt.file;

import ca.pelvirex.java.config.entry.StringConfigurationEntry;
import ca.pelvirex.media.mgmt.MediaCategory;
import ca.pelvirex.media.mgmt.MediaItem;
import ca.pelvirex.media.mgmt.MediaMetadata;
import ca.pelvirex.media.mgmt.NoSuchEntryException;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * A category backed by one directory. Subdirectories become child categories and regular files
 * become items. Names listed in ignoreFilesNamed are skipped for both.
 */
abstract class FileBasedMediaCategory extends FileBasedMediaEntry implements MediaCategory {

    public class Hook implements Runnable {
        private final FileBasedMediaCategory root;

        public Hook(FileBasedMediaCategory root) {
            this.root = root;
        }

        public void run() {
            root.onShutdown();
        }

    }
    private static final Logger log = Logger.getLogger(FileBasedMediaCategory.class);
    private static final StringConfigurationEntry CFG_IGNORE_FILES =
            new StringConfigurationEntry("ignoreNames", "CVS", "Ignore files/directories with these names.");
    protected static List ignoreFilesNamed = CFG_IGNORE_FILES.getStringValues();
    protected MediaCategory parent = null;
    private static boolean configured = false;
    private Map<String,MediaCategory> categoriesByName = new HashMap<String,MediaCategory>();
    private Map<String,MediaCategory> categoriesByNameSort = new TreeMap<String,MediaCategory>();
    private Map<String,MediaItem> itemsByName = new TreeMap<String,MediaItem>();

    FileBasedMediaCategory(File file) {
        super(file, null);
        // Only the root constructor registers a shutdown hook. Child categories are reached from
        // the root's onShutdown, not from hooks of their own.
        Runtime.getRuntime().addShutdownHook(new Thread(new Hook(this)));
    }

    FileBasedMediaCategory(File file, MediaMetadata metadata, MediaCategory parent) {
        super(file, metadata);
        this.parent = parent;
    }

    @Override
    public MediaCategory getCategoryByName(String toGet) {
        return categoriesByName.get(toGet);
    }

    @Override
    public String getName() {
        // The root has no parent and reports a null name. getAbsoluteName turns that into "/".
        if (parent == null) {
            return null;
        }
        return super.getName();
    }

    private String getParentName() {
        return parent == null ? null : parent.getName();
    }

    protected void onShutdown() {
    }

    /** A list of categories. */
    @Override
    public Collection<MediaCategory> getCategories() {
        refreshCategories();
        // Returns a live view of the sorted map, ordered by upper-cased name. The next refresh
        // changes its contents.
        return categoriesByNameSort.values();
    }

    /**
     * Rebuilds the child map from the directory listing under a lock on categoriesByName. Existing
     * category objects are reused by name, so their loaded metadata survives. Directories that
     * have vanished are dropped. Throws if the directory cannot be listed.
     */
    public void refreshCategories() {

        log.debug("Refreshing categories for: " + this.getName());
        synchronized (categoriesByName) {

            // Create the new map of entries. This will include new entries and old entries,
            // but not removed entries.
            Map<String, MediaCategory> toAdd = new HashMap<String, MediaCategory>();
            File[] files = file.listFiles();
            if (files == null) {
                throw new RuntimeException("Could not find media files for directory: " + file.getAbsolutePath() + ".  Check path.");
            }
            for (int i = 0; i < files.length; i++) {
                File curr = files[i];

                if (!ignoreFilesNamed.contains(curr.getName())) {
                    if (curr.isDirectory()) {
                        categoriesByNameSort.remove(curr.getName().toUpperCase());
                        // Add the file
                        MediaCategory category = categoriesByName.remove(curr.getName());

                        // If it's already in the map and cached, it's not new and we will keep it.
                        // If not in the map (null), then it is a new category and we will add an entry.
                        if (category != null) {
                            toAdd.put(curr.getName(), category);
                            log.debug("Maintained :" + curr.getName());
                        } else {
                            // doCreateCategory also calls mkdir, which does nothing for a directory
                            // that already exists.
                            toAdd.put(curr.getName(), doCreateCategory(curr));
                            log.debug("Added: " + curr.getName());
                        }
                    }
                }
            }

            log.debug("Cleared: " + categoriesByName.size() + " items.");
            categoriesByName.clear();
            // The sorted map is keyed by upper-cased name. Names that differ only in case share
            // one key, so only one of them appears in getCategories.
            categoriesByNameSort.clear();
            categoriesByName.putAll(toAdd);

            // Order alphabetically
            for (Iterator<MediaCategory> i = toAdd.values().iterator();
                    i.hasNext();) {
                MediaCategory cat = i.next();
                categoriesByNameSort.put(cat.getName().toUpperCase(), cat);
            }
            log.debug("Now " + categoriesByName.size() + " items.");
        }
    }

    protected void addItem(MediaItem item) {
        log.debug("Implement?");
    }

    @Override
    public boolean delete() {
        boolean result = doDelete();
        if (result) {
            if (parent != null) {
                ((FileBasedMediaCategory) parent).onDeleteChildCategory(this);
            }
        }

        return result;
    }

    private void onDeleteChildCategory(MediaCategory category) {
        // Uses both keys that refreshCategories uses: the exact name and the upper-cased name,
        // under the same lock.
        synchronized (categoriesByName) {
            categoriesByName.remove(category.getName());
            categoriesByNameSort.remove(category.getName().toUpperCase());
        }
    }

    public String toString() {
        return getName();
    }

    @Override
    public MediaCategory getParent() {
        return parent;
    }

    abstract protected MediaCategory doCreateCategory(File child);

    abstract public boolean doDelete();

    @Override
    public MediaItem getItemByName(String name) throws NoSuchEntryException {
        // The listing is refreshed on every lookup. A new item takes its metadata from this
        // directory's metadata map, which may give null; a known item keeps its own.
        MediaItem result;
        synchronized (itemsByName) {
            refreshItems();
            result = itemsByName.get(name);
        }
        if (result != null) {
            return result;
        } else {
            throw new NoSuchEntryException(name, this);
        }

    }

    /**
     * Same rebuild as refreshCategories, but only regular files other than the ".metadata" file
     * become items.
     */
    private void refreshItems() {
        synchronized (itemsByName) {

            // Create the new map of entries. This will include new entries and old entries,
            // but not removed entries.
            Map<String, MediaItem> toAdd = new HashMap<String, MediaItem>();
            File[] files = file.listFiles();
            if (files == null) {
                throw new RuntimeException("Could not find media files for directory: " + file.getAbsolutePath() + ".  Check path.");
            }
            for (int i = 0; i < files.length; i++) {
                File curr = files[i];

                if (!ignoreFilesNamed.contains(curr.getName())) {
                    if (curr.isFile() && !curr.getName().equals(".metadata")) {

                        // Add the file
                        MediaItem item = itemsByName.remove(curr.getName());

                        // If it's already in the map and cached, it's not new and we will keep it.
                        // If not in the map (null), then it is a new item and we will add an entry.
                        if (item != null) {
                            toAdd.put(curr.getName(), item);
                            log.debug("Maintained :" + curr.getName());
                        } else {
                            toAdd.put(curr.getName(),
                                    new FileBasedMediaItem(curr, getMetadataFor(curr), this));
                            log.debug("Added: " + curr.getName());
                        }
                    }
                }
            }

            log.debug("Cleared: " + itemsByName.size() + " items.");
            itemsByName.clear();
            itemsByName.putAll(toAdd);
            log.debug("Now " + itemsByName.size() + " items.");
        }
    }

    /** A list of all the Media's contained in this category. */
    @Override
    public Collection<MediaItem> getItems() {
        refreshItems();
        // Live view of a TreeMap, so items come in case-sensitive name order.
        return itemsByName.values();
    }

    abstract protected MediaMetadata getMetadataFor(File child);

    /**  the entry's absolute long name */
    @Override
    public String getAbsoluteName() {
        // The root gives "/". Child "a" has a parent with a null name, so it gives "/a". Its child
        // "b" gives "/a/b".
        if (parent != null && parent.getName() != null) {
            return parent.getAbsoluteName() + "/" + getName();
        } else {
            if (getName() == null) {
                return "/";
            } else {
                return "/" + getName();
            }
        }
    }

    @Override
    public boolean hasChildCategories() {
        this.refreshCategories();
        return this.categoriesByName.size() > 0;
    }

    @Override
    public MediaCategory populateChildCategoryByName(String name) throws NoSuchEntryException {
        // Resolves a slash-separated path one segment at a time. "/music/rock/" is trimmed to
        // "music/rock", then "rock" is looked up inside "music". Matching is exact and
        // case-sensitive. A null, empty or blank path returns this category.
        log.debug("Finding category: " + name + " in " + (getName() == null ? "/" : getName()));
        this.refreshCategories();
        if (name == null) {
            return this;
        }
        while (name.startsWith("/")) {
            name = name.substring(1);
        }
        while (name.endsWith("/")) {
            name = name.substring(0, name.length() - 1);
        }
        if (name.trim().length() == 0) {
            return this;
        }
        try {
            String toFind = name;
            String rest = null;
            int pos = name.indexOf("/");
            if (pos > -1) {
                toFind = name.substring(0, pos);
                rest = name.substring(pos + 1);
            }

            MediaCategory cat = null;
            for (Iterator i = this.getCategories().iterator(); i.hasNext();) {
                FileBasedMediaCategory curr = (FileBasedMediaCategory) i.next();
                if (curr.getName().equals(toFind)) {
                    cat = curr;
                    if (rest != null) {
                        log.debug("Finding " + rest + " in " + curr.getName());
                        cat = curr.populateChildCategoryByName(rest);
                    } else {
                        ((FileBasedMediaCategory) cat).refreshCategories();
                    }
                    break;
                }
            }

            if (cat == null) {
                // Names only the first segment that did not match, not the whole path.
                throw new NoSuchEntryException(toFind);
            }
            return cat;
        } catch (NoSuchEntryException e) {
            // Listing the valid names re-reads the directory, so it is only done at debug level.
            if (log.isDebugEnabled()) {
                String msg = "";
                for (Iterator i = this.getCategories().iterator(); i.hasNext();) {
                    msg += " " + ((MediaCategory) i.next()).getName();
                }
                log.debug("Valid categories: " + msg);
            }
            throw e;
        }
    }
}
