/*
 * Runs the FileNameParserTester program through Application.main with a parser class, a domain
 * package, a file name and a root. A log4j appender on the root logger captures the output, and
 * the test checks that the parsed profile appears in the log.
 */
package ca.pelvirex.meta.registration;

import static org.junit.Assert.assertTrue;

import ca.pelvirex.java.run.Application;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class FileNameParserTesterTest {

	@Test
	public void programLogsTheParsedProfile() throws Exception {
		StringWriter log = new StringWriter();
		WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
		Logger.getRootLogger().addAppender(appender);
		try {
			// Class.forName initialises the class before Application.main runs. It throws
			// ClassNotFoundException if the class is not on the test classpath.
			Class.forName("test.ca.pelvirex.meta.registration.FileNameParserTester");
			Application.main(new String[] { "-c", "ca.pelvirex.meta.music.registration.DefaultMusicFileNameParser",
					"-d", "ca.pelvirex.meta.music.registration", "-n", "/m/Artist/Album/01 - Song.mp3", "-r", "/m" });
		} finally {
			// The appender is removed in finally so that later logging does not keep writing into
			// this writer.
			Logger.getRootLogger().removeAppender(appender);
		}
		String text = log.toString();
		assertTrue(text, text.contains("Parsed Profile: "));
		// The track number is logged as 1, although the file name starts with "01".
		for (String value : new String[] { "artist=Artist", "album=Album", "track_num=1", "track_name=Song" }) {
			assertTrue(text, text.contains(value));
		}
	}
}
