package ca.pelvirex.media.mgmt;

import ca.pelvirex.meta.mime.CouldNotDevineMimeTypeException;
import ca.pelvirex.meta.mime.MimeType;
import ca.pelvirex.meta.mime.Streamable;

import java.io.IOException;

/**
 * An item acts as a sort of reference. May be
 * backed by a string in the form:
 * 
 * MediaStore_ID:mime_name||||;uid=foobar
 */
public interface MediaItem extends MediaEntry {
	/**
	 * If the mime type is known, then the streamable can be accessed.
	 * However null is possible if the mime type cannot be determined.
	 * @param mimeType
	 * @return Possible streamable or null
	 */
	public Streamable getPossibleStreamable(MimeType mimeType);
	
	/**
	 * The metadata instance should include whether these are verified, etc.
	 */
	public MimeType[] getPossibleTypes() throws CouldNotDevineMimeTypeException;
	
	/**
	 * It takes a while to find the matching type, when could be several
	 * aliases for what we are looking for. This method returns it in it's
	 * highest weighted reference.
	 */
	public Streamable getStreamable() throws IOException, CouldNotDevineMimeTypeException, ClassNotFoundException;
}
