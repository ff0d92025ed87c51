package ca.pelvirex.meta.mime;

import java.io.IOException;
import java.io.InputStream;

/**
 * Source of streamed data
 * 
 */
public interface Streamable 
{
	public MimeType getMimeType();
	
	public InputStream getStream() throws IOException;
	
	/**
	 * Returns size.
	 * 
	 * @return -1 if unknown
	 */
	public long getSize();

	/**
	 * 
	 * @return true if deleted
	 */
	public boolean delete();

	/**
	 * 
	 * @return time in milis since 1970 of last changed event on this streamable
	 */
	public long getLastModified();
}
