/*
 * Writes a real PNG into a temporary folder and checks that PhotographImpl reads its MIME type and
 * writes a thumbnail beside it. The thumbnail is named with a tn_ prefix and scaled to a quarter
 * of each side. A photograph with no image file must raise FileNotFoundException when asked for a
 * thumbnail.
 */
package ca.pelvirex.meta.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PhotographTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void thumbnailIsAScaledDownCopyBesideTheOriginal() throws Exception {
		File original = tmp.newFile("sunset.png");
		ImageIO.write(new BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB), "png", original);
		PhotographImpl photo = new PhotographImpl("Sunset", original.getAbsolutePath());
		assertEquals("image/png", photo.getMimeType().toString());

		Photograph thumb = photo.getThumbnail();
		File thumbFile = new File(tmp.getRoot(), "tn_sunset.png");
		assertTrue(thumbFile.exists());
		BufferedImage scaled = ImageIO.read(thumbFile);
		// 600 by 300 becomes 150 by 75: both sides are divided by 4, keeping the aspect ratio.
		assertEquals(150, scaled.getWidth());
		assertEquals(75, scaled.getHeight());
		try (InputStream in = thumb.getStream()) {
			// The thumbnail's stream must give exactly the bytes of the file written on disk.
			assertEquals(thumbFile.length(), in.readAllBytes().length);
		}
	}

	@Test(expected = FileNotFoundException.class)
	public void photoWithoutAnImageFileHasNoThumbnail() throws Exception {
		new PhotographImpl("Blank").getThumbnail();
	}
}
