/*
 * Tests the file-backed media category tree under a fresh directory in target. It covers creating
 * categories, finding them by slash-separated path, listing, reading and renaming items, and
 * deleting categories. It also checks the serializing root, which saves category and item metadata
 * in .metadata files and reads them back in a later root on the same directory.
 */
package ca.pelvirex.media.mgmt.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ca.pelvirex.media.mgmt.MediaCategory;
import ca.pelvirex.media.mgmt.MediaItem;
import ca.pelvirex.media.mgmt.NoSuchEntryException;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

public class MediaCategoryTest {
	/** Kept after the test: each root writes its metadata there at JVM exit. */
	private File dir;

	@Before
	public void makeDirectory() throws Exception {
		// createTempDirectory needs the parent to exist, so target is made first; mkdirs does
		// nothing harmful when it is already there.
		new File("target").mkdirs();
		dir = Files.createTempDirectory(new File("target").toPath(), "media").toFile();
	}

	@Test
	public void categoryTreeFindsNestedCategoriesAndItems() throws Exception {
		MediaCategory root = MediaManager.getRootCategory(dir);
		MediaCategory music = root.createCategory("music");
		music.createCategory("rock");
		// The item is written straight to disk, so the category must find it by listing its
		// directory rather than through any add call.
		Files.write(new File(dir, "music/song.txt").toPath(), "la".getBytes());

		assertEquals("/", root.getAbsoluteName());
		assertTrue(root.hasChildCategories());
		// Leading and trailing slashes in the path are accepted, and the absolute name comes back
		// as "/music/rock" with no trailing slash.
		MediaCategory rock = root.populateChildCategoryByName("/music/rock/");
		assertEquals("rock", rock.getName());
		assertEquals("/music/rock", rock.getAbsoluteName());
		assertEquals(1, music.getItems().size());
		MediaItem song = music.getItemByName("song.txt");
		try (InputStream in = song.getStreamable().getStream()) {
			assertEquals('l', in.read());
		}
		// The first possible type comes from the .txt extension.
		assertEquals("text/plain", song.getPossibleTypes()[0].toString());

		// Renaming an item renames its file on disk.
		song.setName("tune.txt");
		assertTrue(new File(dir, "music/tune.txt").exists());
		// Deleting the only child category leaves music with none.
		assertTrue(rock.delete());
		assertFalse(music.hasChildCategories());
	}

	@Test
	public void defaultRootIsTheMediaDirectorySetting() {
		// The no-argument root is the very object returned for the directory named by the
		// mediaDirectory system property, so that property must be set when these tests run.
		MediaCategory root = MediaManager.getRootCategory();
		assertSame(root, MediaManager.getRootCategory(new File(System.getProperty("mediaDirectory"))));
		root.createCategory("from-setting");
		assertTrue(new File(System.getProperty("mediaDirectory"), "from-setting").isDirectory());
	}

	@Test(expected = NoSuchEntryException.class)
	public void missingNestedCategoryIsNoSuchEntry() throws Exception {
		MediaCategory root = MediaManager.getRootCategory(dir);
		root.createCategory("music");
		// The first level exists but jazz does not; the missing deeper level raises
		// NoSuchEntryException.
		root.populateChildCategoryByName("music/jazz");
	}

	/** Each new root on the same directory plays a later run; onShutdown is what the JVM's exit calls. */
	@Test
	public void metadataIsKeptAcrossRunsThatDoNotVisitIt() throws Exception {
		new File(dir, "music/rock").mkdirs();
		Files.write(new File(dir, "music/rock/c.ogg").toPath(), new byte[] { 1 });
		SerializingFileBasedMediaCategory first = new SerializingFileBasedMediaCategory(dir);
		first.getMetadata().setDescription("Everything");
		first.populateChildCategoryByName("music").getMetadata().setDescription("Music");
		first.populateChildCategoryByName("music/rock").getItemByName("c.ogg").getMetadata().setAuthor("Ann");
		// A category created in this run keeps its metadata as well.
		first.createCategory("new").getMetadata().setDescription("Made");
		first.onShutdown();

		SerializingFileBasedMediaCategory second = new SerializingFileBasedMediaCategory(dir);
		assertEquals("Everything", second.getMetadata().getDescription());
		// The second root reads only the root description and never visits music or new; its
		// shutdown must still keep their stored metadata, which the third root checks.
		second.onShutdown();

		SerializingFileBasedMediaCategory third = new SerializingFileBasedMediaCategory(dir);
		assertEquals("Music", third.populateChildCategoryByName("music").getMetadata().getDescription());
		assertEquals("Made", third.populateChildCategoryByName("new").getMetadata().getDescription());
		MediaCategory rock = third.populateChildCategoryByName("music/rock");
		assertEquals("Ann", rock.getItemByName("c.ogg").getMetadata().getAuthor());
		assertEquals("Everything", third.getMetadata().getDescription());
	}

	@Test
	public void unreadableMetadataFileIsNotOverwritten() throws Exception {
		File metaFile = new File(dir, ".metadata");
		// A .metadata file that is not a readable map must keep its bytes through a shutdown, even
		// though a new description was set.
		Files.write(metaFile.toPath(), "not a map".getBytes());
		SerializingFileBasedMediaCategory root = new SerializingFileBasedMediaCategory(dir);
		root.getMetadata().setDescription("New");
		root.onShutdown();
		assertEquals("not a map", new String(Files.readAllBytes(metaFile.toPath())));
	}

	@Test
	public void itemKeepsItsMetadataOnALaterLookUp() throws Exception {
		Files.write(new File(dir, "c.ogg").toPath(), new byte[] { 1 });
		MediaCategory root = new SerializingFileBasedMediaCategory(dir);
		root.getItemByName("c.ogg").getMetadata().setAuthor("Ann");
		// The author set through the first look-up is seen through a second look-up of the same
		// name.
		assertEquals("Ann", root.getItemByName("c.ogg").getMetadata().getAuthor());
	}

	@Test
	public void metadataFileIsNoItemAndDoesNotStopADelete() throws Exception {
		SerializingFileBasedMediaCategory root = new SerializingFileBasedMediaCategory(dir);
		root.createCategory("old").getMetadata().setDescription("Old");
		root.onShutdown();

		MediaCategory old = new SerializingFileBasedMediaCategory(dir).populateChildCategoryByName("old");
		// The previous shutdown wrote a .metadata file inside old.
		assertTrue(new File(dir, "old/.metadata").exists());
		// That file is not listed as an item, and delete still removes the directory with it
		// inside.
		assertTrue(old.getItems().isEmpty());
		assertTrue(old.delete());
		assertFalse(new File(dir, "old").exists());
	}
}
