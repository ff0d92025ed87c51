/* Stand-in for the maker's library ca.pelvirex.xml.io, handing the work to XStream. */
package ca.pelvirex.xml.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;

import javax.xml.transform.TransformerException;

import com.thoughtworks.xstream.XStream;

/**
 * Writes an object graph as XML, and reads one back.
 */
public class ClassTransformer {
	private final Object object;
	private final Class<?> type;

	public ClassTransformer() {
		this(null, Object.class);
	}

	public ClassTransformer(Object object) {
		this(object, object.getClass());
	}

	public ClassTransformer(Class<?> type) {
		this(null, type);
	}

	private ClassTransformer(Object object, Class<?> type) {
		this.object = object;
		this.type = type;
	}

	private static XStream xstream() {
		XStream xstream = new XStream();
		xstream.allowTypesByWildcard(new String[] { "ca.pelvirex.**", "java.util.**" });
		return xstream;
	}

	public void to(Writer writer) throws TransformerException {
		try {
			xstream().toXML(object, writer);
			writer.flush();
		} catch (RuntimeException | IOException e) {
			throw new TransformerException("Could not write " + object, e);
		}
	}

	/** Creates the file's directory when it is missing. */
	public void to(File file) throws TransformerException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (Writer writer = new FileWriter(file)) {
			to(writer);
		} catch (IOException e) {
			throw new TransformerException("Could not write " + file, e);
		}
	}

	public Object from(InputStream in) throws TransformerException {
		try {
			return type.cast(xstream().fromXML(in));
		} catch (RuntimeException e) {
			throw new TransformerException("Could not read a " + type.getName(), e);
		}
	}

	public Object from(File file) throws TransformerException {
		try (InputStream in = new FileInputStream(file)) {
			return from(in);
		} catch (IOException e) {
			throw new TransformerException("Could not read " + file, e);
		}
	}
}
