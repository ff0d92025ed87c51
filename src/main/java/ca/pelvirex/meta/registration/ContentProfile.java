/*
 * Attribute map describing content, tagged with the package naming its domain.
 */
package ca.pelvirex.meta.registration;

import ca.pelvirex.java.collection.AttributeMap;

public interface ContentProfile extends AttributeMap{
	public Package getDomain();
}
