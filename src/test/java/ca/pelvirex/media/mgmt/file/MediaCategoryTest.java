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
		new File("target").mkdirs();
		dir = Files.createTempDirectory(new File("target").toPath(), "media").toFile();
	}

	@Test
	public void categoryTreeFindsNestedCategoriesAndItems() throws Exception {
		MediaCategory root = MediaManager.getRootCategory(dir);
		MediaCategory music = root.createCategory("music");
		music.createCategory("rock");
		Files.write(new File(dir, "music/song.txt").toPath(), "la".getBytes());

		assertEquals("/", root.getAbsoluteName());
		assertTrue(root.hasChildCategories());
		MediaCategory rock = root.populateChildCategoryByName("/music/rock/");
		assertEquals("rock", rock.getName());
		assertEquals("/music/rock", rock.getAbsoluteName());
		assertEquals(1, music.getItems().size());
		MediaItem song = music.getItemByName("song.txt");
		try (InputStream in = song.getStreamable().getStream()) {
			assertEquals('l', in.read());
		}
		assertEquals("text/plain", song.getPossibleTypes()[0].toString());

		song.setName("tune.txt");
		assertTrue(new File(dir, "music/tune.txt").exists());
		assertTrue(rock.delete());
		assertFalse(music.hasChildCategories());
	}

	@Test
	public void defaultRootIsTheMediaDirectorySetting() {
		MediaCategory root = MediaManager.getRootCategory();
		assertSame(root, MediaManager.getRootCategory(new File(System.getProperty("mediaDirectory"))));
		root.createCategory("from-setting");
		assertTrue(new File(System.getProperty("mediaDirectory"), "from-setting").isDirectory());
	}

	@Test(expected = NoSuchEntryException.class)
	public void missingNestedCategoryIsNoSuchEntry() throws Exception {
		MediaCategory root = MediaManager.getRootCategory(dir);
		root.createCategory("music");
		root.populateChildCategoryByName("music/jazz");
	}

	@Test
	public void metadataIsWrittenAtShutdownAndReadByANewRoot() throws Exception {
		Files.write(new File(dir, "song.mp3").toPath(), new byte[] { 1 });
		SerializingFileBasedMediaCategory root = new SerializingFileBasedMediaCategory(dir);
		root.getItemByName("song.mp3").getMetadata().setAuthor("Ann");
		root.getMetadata().setDescription("Everything");
		root.onShutdown();

		assertTrue(new File(dir, ".metadata").exists());
		SerializingFileBasedMediaCategory again = new SerializingFileBasedMediaCategory(dir);
		assertEquals("Ann", again.getItemByName("song.mp3").getMetadata().getAuthor());
		assertEquals("Everything", again.getMetadata().getDescription());
	}
}
