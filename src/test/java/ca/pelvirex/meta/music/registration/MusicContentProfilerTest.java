/*
 * Checks that MusicContentProfiler accepts a file only when the context's domain is the music
 * package. Audio extensions in any letter case pass, and so do directories; other extensions and
 * other domains are refused.
 */
package ca.pelvirex.meta.music.registration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ca.pelvirex.meta.music.Album;
import ca.pelvirex.meta.registration.RegistrationContext;

import java.io.File;

import org.junit.Test;

public class MusicContentProfilerTest {

	@Test
	public void musicFilesAndDirectoriesOfTheMusicDomainAreProfiled() {
		MusicContentProfiler profiler = new MusicContentProfiler();
		// The root URL is null; canProfile is expected to need only the file and the domain.
		RegistrationContext music = new RegistrationContext(null, Album.class.getPackage());
		assertTrue(profiler.canProfile(new File("x.mp3"), music));
		assertTrue(profiler.canProfile(new File("/song.Flac"), music));
		// The temporary directory exists on any machine, so this covers the directory case.
		assertTrue(profiler.canProfile(new File(System.getProperty("java.io.tmpdir")), music));
		assertFalse(profiler.canProfile(new File("x.txt"), music));
		assertFalse(profiler.canProfile(new File("x.mp3"), new RegistrationContext(null, File.class.getPackage())));
	}
}
