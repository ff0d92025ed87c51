/* Stand-in for the maker's library ca.pelvirex.util. */
package ca.pelvirex.util;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Image helpers.
 */
public class PictureUtil {

	/**
	 * Scales the image in src to fit within maxHeight by maxWidth, keeping its aspect ratio, and
	 * writes it to dest in the format named by dest's extension.
	 */
	public static void resize(String src, int maxHeight, int maxWidth, String dest) throws IOException {
		BufferedImage in = ImageIO.read(new File(src));
		if (in == null) {
			throw new IOException("Not a readable image: " + src);
		}
		double scale = Math.min((double) maxHeight / in.getHeight(), (double) maxWidth / in.getWidth());
		int width = Math.max(1, (int) Math.round(in.getWidth() * scale));
		int height = Math.max(1, (int) Math.round(in.getHeight() * scale));
		BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = out.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(in, 0, 0, width, height, null);
		g.dispose();
		String format = dest.substring(dest.lastIndexOf('.') + 1);
		if (!ImageIO.write(out, format, new File(dest))) {
			throw new IOException("No image writer for: " + dest);
		}
	}
}
