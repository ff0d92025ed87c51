/*
 * Tests MediaObject against a temporary directory. A name is made file-safe and mapped to a file
 * in the directory and to a MIME type. A rename to a missing file is refused and keeps the old
 * name. A rendition resolves inside the container until its file is deleted.
 */
package ca.pelvirex.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MediaObjectTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Builds a media object whose container answers path, name, directory and store with the given
	 * directory, so every file look-up lands in the temporary folder.
	 */
	private MediaObject mediaIn(final File dir) {
		return new MediaObject(new MediaContainer() {
			public String getAbsolutePath() { return dir.getAbsolutePath(); }
			public String getContainerName() { return dir.getName(); }
			public File getAsDirectory() { return dir; }
			public MediaStore getStore() { return new MediaStoreImpl(dir); }
		});
	}

	@Test
	public void mediaNameIsMadeFileSafeAndGivesFileAndMimeType() throws Exception {
		// The file must exist before setMediaName, which refuses names with no file behind them;
		// the colon in "a:b.mp3" is expected to come back as an underscore, matching this file.
		tmp.newFile("a_b.mp3");
		MediaObject media = mediaIn(tmp.getRoot());
		assertEquals("a_b.mp3", media.setMediaName("a:b.mp3"));
		assertEquals(new File(tmp.getRoot(), "a_b.mp3"), media.getMediaFile());
		assertEquals("audio/mpeg", media.getMimeType().toString());
	}

	@Test
	public void missingMediaFileKeepsTheOldName() throws Exception {
		tmp.newFile("old.mp3");
		MediaObject media = mediaIn(tmp.getRoot());
		media.setMediaName("old.mp3");
		try {
			media.setMediaName("new.mp3");
			fail("Expected a missing file to be refused");
		} catch (FileNotFoundException expected) {
		}
		// After the refused rename the media still points at the first file.
		assertEquals("old.mp3", media.getMediaFile().getName());
	}

	@Test
	public void renditionIsFoundInTheContainerUntilRemoved() throws Exception {
		File clip = tmp.newFile("clip.mp4");
		MediaObject media = mediaIn(tmp.getRoot());
		MediaRendition rendition = media.addRendition("clip.mp4");
		assertSame(media, rendition.getParent());
		assertEquals(clip, rendition.getMediaFile());
		// Deleting the file makes the same rendition report FileNotFoundException.
		clip.delete();
		try {
			rendition.getMediaFile();
			fail("Expected a removed rendition file to be reported");
		} catch (FileNotFoundException expected) {
		}
	}
}
