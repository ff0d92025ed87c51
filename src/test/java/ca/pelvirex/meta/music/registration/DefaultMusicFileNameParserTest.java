/*
 * Checks how DefaultMusicFileNameParser turns a file path under the root /m into music profile
 * fields. It covers two layouts, artist/album and Various/label/album/disc, and the paths it
 * refuses with CouldNotProfileException. Each case goes through the parse helper, which hands the
 * parser an empty profile and a context for the same music package, then returns the filled
 * profile.
 */
package ca.pelvirex.meta.music.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import ca.pelvirex.meta.registration.ContentProfileImpl;
import ca.pelvirex.meta.registration.CouldNotProfileException;
import ca.pelvirex.meta.registration.RegistrationContext;

import java.io.File;

import org.junit.Test;

public class DefaultMusicFileNameParserTest {
	/**
	 * Library root given to the parser as a URL; the first refused path lies outside it.
	 */
	private final File root = new File("/m");
	/**
	 * The music package is used both as the profile's domain and as the context's domain, so both
	 * agree on which fields apply.
	 */
	private final Package domain = MusicContentProfiler.class.getPackage();

	/**
	 * The parser fills the profile in place and returns nothing, so the helper returns the same
	 * profile for the assertions. Parse failures propagate, which lets the refusal test catch
	 * them.
	 */
	private ContentProfileImpl parse(String path) throws Exception {
		ContentProfileImpl profile = new ContentProfileImpl(domain);
		new DefaultMusicFileNameParser().parse(new File(path), profile,
				new RegistrationContext(root.toURI().toURL(), domain));
		return profile;
	}

	@Test
	public void artistAlbumPathGivesArtistAlbumAndTrack() throws Exception {
		ContentProfileImpl profile = parse("/m/Artist/Album/03 - Guest - Song.flac");
		assertEquals("Artist", profile.get(MusicContentProfiler.ARTIST));
		assertEquals("Album", profile.get(MusicContentProfiler.ALBUM));
		// The file name starts with "03", and the number is stored as "3", so leading zeros are
		// dropped.
		assertEquals("3", profile.get(MusicContentProfiler.TRACK_NUM));
		assertEquals("Guest", profile.get(MusicContentProfiler.TRACK_ARTIST));
		assertEquals("Song", profile.get(MusicContentProfiler.TRACK_NAME));
	}

	@Test
	public void variousPathGivesLabelAndSubAlbum() throws Exception {
		ContentProfileImpl profile = parse("/m/Various/Label/Album/Disc 1/Song.mp3");
		assertEquals("Label", profile.get(MusicContentProfiler.LABEL));
		assertEquals("Album", profile.get(MusicContentProfiler.ALBUM));
		assertEquals("Disc 1", profile.get(MusicContentProfiler.SUB_ALBUM));
		assertEquals("Song", profile.get(MusicContentProfiler.TRACK_NAME));
		// Under Various the second segment is read as a label, so no artist is set.
		assertNull(profile.get(MusicContentProfiler.ARTIST));
	}

	@Test
	public void fileOutsideTheRootWithoutAlbumOrWithoutTrackNumberIsRefused() throws Exception {
		// Three refusals are tried: a path outside /m, an artist folder with no album folder, and
		// a file name with no leading track number.
		for (String path : new String[] { "/x/Artist/Album/Song.mp3", "/m/Artist/Song.mp3", "/m/Artist/Album/Guest - Song.mp3" }) {
			try {
				parse(path);
				// fail throws AssertionError, which the catch below does not take, so a path that
				// parses ends the test.
				fail("Expected " + path + " to be refused");
			} catch (CouldNotProfileException expected) {
			}
		}
	}
}
