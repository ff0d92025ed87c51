package ca.pelvirex.meta.mime;

import ca.pelvirex.java.throwable.NotImplementedException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * File streamable which keeps the stream open for a given number of seconds before cutting off.  
 *  Reads and availability checks which find no data wait, a second at a time, until data arrives
 *   or the given number of seconds has passed.
 * 
 * Upon a timeout, reads return -1 to indicate EOF and availability checks return 0. 
 *
 */
public class KeepAliveFileStreamable extends FileStreamable
{
	private final int seconds;

	public KeepAliveFileStreamable(MimeType type, File save, int seconds) {
		super(type, save);
		this.seconds = seconds;
	}

	public class KeepAliveStreamWrapper extends InputStream {

		private final InputStream wrapped;

		public KeepAliveStreamWrapper(InputStream wrapped) {
			this.wrapped = wrapped;
		}

		@Override
		public int available() throws IOException {
			int count = 0;
			int avail = wrapped.available();
			while (avail <=0) 
			{
				try {
					Thread.sleep(1000);
				} 
				catch (InterruptedException e) 
				{
					return avail;
				}
				count++;
				if (count > seconds) return 0;
				avail = wrapped.available();
			}
			return avail;
		}
		public void close() throws IOException {
			wrapped.close();
		}

		public synchronized void mark(int readlimit) {
			throw new NotImplementedException();
		}

		public boolean markSupported() {
			return false;
		}

		public int read(byte[] b, int off, int len) throws IOException {
			throw new NotImplementedException();
		}

		public synchronized void reset() throws IOException {
			throw new NotImplementedException();
		}

		public long skip(long n) throws IOException {
			throw new NotImplementedException();
		}

		@Override
		public int read(byte[] b) throws IOException {
			int count = 0;
			int read = wrapped.read(b);
			while (read <= 0) 
			{
				try {
					Thread.sleep(1000);
				} 
				catch (InterruptedException e) {
					return read;
				}
				count++;
				if (count > seconds) return -1;
				read = wrapped.read(b);
			}
			return read;
		}

		@Override
		public int read() throws IOException {
			int count = 0;
			int read = wrapped.read();
			if (read != -1) return read;
			while (read == -1) 
			{
				try {
					Thread.sleep(1000);
				} 
				catch (InterruptedException e) {
					return read;
				}
				count++;
				if (count > seconds) return -1;
				read = wrapped.read();
			}
			return read;
		}

	}

	@Override
	public InputStream getStream() throws IOException {
		return new KeepAliveStreamWrapper(super.getStream());
	}

}
