/*
 * Tests MIME type look-up by file name. Unknown extensions fall back to plain text, and a name
 * ending in vox with no dot gets the vox type. It also checks that file streamables report type,
 * size and content, and that a keep-alive stream ends when no more data arrives.
 */
package ca.pelvirex.meta.mime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MimeTypeManagerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void typeComesFromTheExtensionWithPlainTextAndVoxAsFallbacks() throws Exception {
		// The extension match ignores case, so PNG gives image/png.
		assertEquals("image/png", MimeTypeManager.getMimeTypeFor("Photo.PNG").toString());
		assertEquals(MimeType.TEXT_PLAIN, MimeTypeManager.getMimeTypeFor("notes.nosuchext"));
		assertEquals(MimeTypeManager.MIME_VOX, MimeTypeManager.getMimeTypeFor("messagevox"));
		assertTrue(MimeTypeManager.getMimeTypes().contains(new MimeTypeImpl("image/png")));
	}

	@Test
	public void lookUpsLeaveNoOpenFiles() throws Exception {
		MimeTypeManager.getMimeTypeFor("notes.nosuchext");
		// Counts this process's open file descriptors through /proc, so the test needs Linux; a
		// repeat look-up must not leave one more open.
		int open = new File("/proc/self/fd").list().length;
		MimeTypeManager.getMimeTypeFor("notes.nosuchext");
		assertEquals(open, new File("/proc/self/fd").list().length);
	}

	@Test
	public void fileStreamableStreamsTheFile() throws Exception {
		File file = tmp.newFile("page.html");
		Files.write(file.toPath(), "<p>".getBytes());
		Streamable streamable = StreamableManager.getStreamableFor(file);
		assertEquals(MimeType.TEXT_HTML, streamable.getMimeType());
		// Size is the file's length in bytes, here three for "<p>".
		assertEquals(3, streamable.getSize());
		try (InputStream in = streamable.getStream()) {
			assertEquals('<', in.read());
		}
	}

	@Test
	public void keepAliveStreamEndsWhenNoDataComes() throws Exception {
		File file = tmp.newFile("live.txt");
		Files.write(file.toPath(), "a".getBytes());
		try (InputStream in = new KeepAliveFileStreamable(MimeType.TEXT_PLAIN, file, 0).getStream()) {
			assertEquals('a', in.read());
			// After the one existing byte the stream reports end with -1 instead of blocking for
			// more data.
			assertEquals(-1, in.read());
		}
	}
}
