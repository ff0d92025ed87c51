/*
 * Holds author and description in a map keyed by small Integer ids, and prints them through a
 * second map from id to label.
 */
package ca.pelvirex.media.mgmt;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MediaMetadata implements Serializable {
	private static final long serialVersionUID = 1L;

	private Map map = new HashMap();

	private static final Integer ID_AUTHOR = new Integer(0);

	private static final Integer ID_DESCRIPTION = new Integer(1);

	private static final Map namesByKey = new HashMap();

	static {
		namesByKey.put(ID_AUTHOR, "author");
		namesByKey.put(ID_DESCRIPTION, "desc");
	}

	public String getAuthor() {
		return (String) map.get(ID_AUTHOR);
	}

	public void setAuthor(String author) {
		map.put(ID_AUTHOR, author);
	}

	public String getDescription() {
		return (String) map.get(ID_DESCRIPTION);
	}

	public void setDescription(String description) {
		map.put(ID_DESCRIPTION, description);
	}

	public int size() {
		return map.size();
	}

	public String toString() {
		// Only set keys are listed, in HashMap order; author "x" gives "metadata: author->x ".
		// Setting null still adds a key, counted by size.
		String msg = "";
		Iterator i = map.keySet().iterator();
		while (i.hasNext()) {
			Object key = i.next();
			msg += namesByKey.get(key) + "->" + map.get(key) + " ";
		}
		return "metadata: " + msg;
	}

}
