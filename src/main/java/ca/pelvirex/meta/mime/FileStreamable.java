package ca.pelvirex.meta.mime;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;

/**
 * Streamed file which is stored onto a file in the filesystem. 
 * 
 *  No transformation is done to the file
 *
 */
public class FileStreamable implements Streamable
{
	private static final SimpleDateFormat FMT_LAST_MODIFIED = new SimpleDateFormat("HH:mm MMM dd yy");

	private MimeType type;
	
	protected File src;

	public FileStreamable(MimeType type, File save) 
	{
		this.type = type;
		this.src = save;
	}
	
	public FileStreamable(File save)
	{
		try {
			this.type = MimeTypeManager.getMimeTypeFor(save);
		} catch (CouldNotDevineMimeTypeException e) {
			this.type = new MimeTypeImpl("text/plain");
		}
		this.src = save;
	}

	@Override
	public MimeType getMimeType() {
		return type;
	}

	@Override
	public InputStream getStream() throws IOException {
		return new BufferedInputStream(new FileInputStream(src));
	}
	
	@Override
	public long getSize() {
		return src.length();
	}
	
	@Override
	public long getLastModified() {
	    return src.lastModified();
	}
	
	protected String getLastModifiedAsString() {
	    // SimpleDateFormat is not thread-safe, so the shared formatter is used by one thread at a time.
	    synchronized (FMT_LAST_MODIFIED) {
	        return FMT_LAST_MODIFIED.format(src.lastModified());
	    }
	}
	
	@Override
	public boolean delete() {
		return src.delete();
	}
	
	public String toString() {
		return "FileStreamable file:" + src.getAbsolutePath();
	}

}
