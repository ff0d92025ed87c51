/*
 * Fixed pairing of a RelationType with a URL, both set by the public constructor and only read
 * afterwards.
 */
package ca.pelvirex.meta.relation;

import ca.pelvirex.java.annotations.StringLength;

import java.net.URL;

public class RelationImpl implements Relation {

	private static final long serialVersionUID = 1L;

	@StringLength(64)
	private RelationType relationType;

	private URL url;

	/**
	 * Leaves both type and URL null.
	 */
	protected RelationImpl() {
		// Persist constructor
	}

	public RelationImpl(RelationType type, URL url) {
		this.relationType = type;
		this.url = url;
	}

	@Override
	public RelationType getType() {
		return relationType;
	}

	@Override
	public URL getURL() {
		return url;
	}

}
