package ca.pelvirex.meta;

import ca.pelvirex.java.collection.AttributeMap;

/**
 * A meta object is a generic way of storing attributes on an object.
 * Attributes can be retrieved only if you know the exact name of a
 * given attribute.
 */

public interface MetaObject extends
	AttributeMap {
}
