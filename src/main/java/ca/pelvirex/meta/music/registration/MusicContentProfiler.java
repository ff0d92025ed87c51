/*
 * Registers music files with the shared file-based profiling. It hands FileBasedContentProfiler
 * the package of Album and the accepted extensions. It also defines the key names that
 * DefaultMusicFileNameParser uses when it stores values in a ContentProfile.
 */
package ca.pelvirex.meta.music.registration;

import ca.pelvirex.java.throwable.NotImplementedException;
import ca.pelvirex.meta.music.Album;
import ca.pelvirex.meta.registration.ContentProfile;
import ca.pelvirex.meta.registration.FileBasedContentProfiler;
import ca.pelvirex.meta.registration.RegistrationException;

public class MusicContentProfiler extends FileBasedContentProfiler {

	
	/**
	 * Keys under which parsed path and file name parts are stored. The parser writes them as plain
	 * strings.
	 */
	public static final String LABEL = "label";
	public static final String TRACK_NAME = "track_name";
	public static final String TRACK_ARTIST = "track_artist";
	public static final String TRACK_NUM = "track_num";
	public static final String SUB_ALBUM = "sub_album";
	public static final String ALBUM = "album";
	public static final String ARTIST = "artist";
	
	/**
	 * Extensions are upper case without a dot, as FileBasedContentProfiler compares them. They are
	 * handed to it together with Album's package.
	 */
	private static final String[] extensions = new String[] { "MP3", "FLAC", "OGG", "WMA" };
	
	public MusicContentProfiler() {
		super(Album.class.getPackage(), extensions);
	}
	
	/* (non-Javadoc)
	 * @see ca.pelvirex.meta.registration.ContentProfiler#instantiateFrom(ca.pelvirex.meta.registration.ContentProfile)
	 */
	public Object instantiateFrom(ContentProfile profile) throws RegistrationException {
		throw new NotImplementedException();
	}
}
