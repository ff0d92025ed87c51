/*
 * Works out music metadata from where a file sits under the registration source directory, and
 * stores the parts in a ContentProfile. parse strips the base path and reads the first folder. A
 * folder named "various" (in any case) sends the rest to parseVarious as
 * label/album/[sub-album/]track. Any other folder is taken as the artist, and parseArtistAlbum
 * reads album/[sub-album/]track. Both hand the last part to parseTrack, which splits the file name
 * into number, optional artist and title. Any path that does not fit ends in
 * CouldNotProfileException.
 */
package ca.pelvirex.meta.music.registration;

import ca.pelvirex.java.util.IOUtil;
import ca.pelvirex.meta.registration.ContentProfile;
import ca.pelvirex.meta.registration.CouldNotProfileException;
import ca.pelvirex.meta.registration.FileNameParser;
import ca.pelvirex.meta.registration.RegistrationContext;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Category;

public class DefaultMusicFileNameParser implements FileNameParser {

	private static Category log = Category.getInstance( DefaultMusicFileNameParser.class.getName() );
	/**
	 * Taken from the running platform, so paths are split on "/" or "\" to match what
	 * File.getAbsolutePath returns.
	 */
	private static String SEPARATOR = System.getProperty( "file.separator" );
	
	@Override
	public void parse(File toParse, ContentProfile into, RegistrationContext using) throws CouldNotProfileException {
		
		// Attempt to be smart about what we should treat as the base of the import
		if (using.getRegistrationSource() == null) {
			throw new CouldNotProfileException("A regisitration source is required within the context in order to parse file names");
		}
		File base;
		try {
			// Only a registration source that converts to a File is accepted. The IOException is
			// turned into a profiling failure.
			base = IOUtil.urlToFile(using.getRegistrationSource());
		} catch (IOException e) {
			throw new CouldNotProfileException("Expected a file:// registration source.  Was given: " + using.getRegistrationSource());
		}
		if(!toParse.getAbsolutePath().startsWith(base.getAbsolutePath())) {
			throw new CouldNotProfileException("Base (" + base.getAbsolutePath() + ") should contain current (" + toParse.getAbsolutePath() + ")");
		}
		// Drops the base path and the separator after it. For example, base /music and file
		// /music/Artist/Album/03 - Song.mp3 give "Artist/Album/03 - Song.mp3".
		String relative = toParse.getAbsolutePath().substring(base.getAbsolutePath().length() + 1);
		log.debug("Parsing: " + relative);
		
		int pos = relative.indexOf(SEPARATOR);
		// A file lying straight in the base folder has no first folder to read, so it is rejected.
		if (pos == -1) {
			throw new CouldNotProfileException("Expected a directory within the root (" + base.getAbsolutePath() + ").  Was given: " + toParse.getAbsolutePath());
		}
		String dir = relative.substring(0,pos);
		relative = relative.substring(pos + 1);
		// The match ignores case, so "Various", "various" and "VARIOUS" all take the label path.
		if ("VARIOUS".equals(dir.toUpperCase())) {

			parseVarious(into, relative);

		} else {
			
			parseArtistAlbum(into, dir, relative);
			
		}

	}
	
	private void parseArtistAlbum(ContentProfile into, String artist, String remaining) throws CouldNotProfileException {
		// The artist is stored before the album is checked, so a failure below can leave the
		// profile partly filled.
		into.setValue(MusicContentProfiler.ARTIST, artist);
		int pos = remaining.indexOf(SEPARATOR);
		if (pos == -1) {
			throw new CouldNotProfileException("Expected an album within the given directory.  After parsing artist, had: " + remaining);
		}
		into.setValue(MusicContentProfiler.ALBUM, remaining.substring(0,pos));
		remaining = remaining.substring(pos + 1);
		
		// Only the first remaining separator is split off as the sub-album. "Disc1/Extra/05 -
		// X.mp3" gives SUB_ALBUM "Disc1" and track "Extra/05 - X.mp3".
		pos = remaining.indexOf(SEPARATOR);
		String track = remaining;
		if (pos != -1) {
			into.setValue(MusicContentProfiler.SUB_ALBUM, remaining.substring(0,pos));
			track = remaining.substring(pos + 1);
		}
		
		parseTrack(into, track);

	}

	/**
	 * Expects label/album/[sub-album/]track. No ARTIST is set here, so a track artist can only
	 * come from the file name.
	 */
	private void parseVarious(ContentProfile into, String remaining) throws CouldNotProfileException {
		int pos = remaining.indexOf(SEPARATOR);
		if (pos == -1) {
			throw new CouldNotProfileException("Expected an label within the given directory.  After parsing 'various', had: " + remaining);
		}
		into.setValue(MusicContentProfiler.LABEL, remaining.substring(0,pos));
		remaining = remaining.substring(pos + 1);
		
		pos = remaining.indexOf(SEPARATOR);
		if (pos == -1) {
			throw new CouldNotProfileException("Expected an album within the given directory.  After parsing artist, had: " + remaining);
		}
		into.setValue(MusicContentProfiler.ALBUM, remaining.substring(0,pos));
		remaining = remaining.substring(pos + 1);

		pos = remaining.indexOf(SEPARATOR);
		String track = remaining;
		if (pos != -1) {
			into.setValue(MusicContentProfiler.SUB_ALBUM, remaining.substring(0,pos));
			track = remaining.substring(pos + 1);
		}

		parseTrack(into, track);
	}
	
	
	/**
	 * Splits on " - " (with the spaces). "07 - Singer - Song.flac" gives TRACK_NUM "7",
	 * TRACK_ARTIST "Singer" and TRACK_NAME "Song". "Song.flac" gives only TRACK_NAME "Song".
	 */
	private void parseTrack(ContentProfile into, String from) throws CouldNotProfileException {
		
		// Remove extension
		int pos = from.lastIndexOf(".");
		// Everything from the last dot onward is cut, so "a.b.mp3" becomes "a.b". A name with no
		// dot is kept whole.
		if (pos != -1) {
			from = from.substring(0, pos);
		}
		
		// Parse track number
		pos = from.indexOf(" - ");
		if (pos > -1) {
			// The text before the first " - " must parse as an int, or the file cannot be profiled.
			// Leading zeros are dropped, so 03 is stored as 3.
			int trackNum;
			try {
				trackNum = Integer.parseInt(from.substring(0, pos));
			} catch (NumberFormatException e) {
				throw new CouldNotProfileException("Expected a track number before ' - '.  Was given: " + from);
			}
			// The number is stored as a string, because ContentProfile values are set as text
			// here.
			into.setValue(MusicContentProfiler.TRACK_NUM, trackNum + "");
			from = from.substring(pos + 3);
			pos = from.indexOf(" - ");
			// Only a second " - " marks a track artist. Any later " - " stays inside the track
			// name.
			if (pos > -1) {
				into.setValue(MusicContentProfiler.TRACK_ARTIST, from.substring(0, pos));
				from = from.substring(pos + 3);
			}
		}
		into.setValue(MusicContentProfiler.TRACK_NAME, from);
	}
}
