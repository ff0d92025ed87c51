/*
 * Pairs a URL with the RelationType that says how it relates.
 */
package ca.pelvirex.meta.relation;

import java.net.URL;

public interface Relation {

	public RelationType getType();

	public URL getURL();

}
