/*
 * Hash-backed content profile that records the domain package given at construction and never
 * changes it.
 */
package ca.pelvirex.meta.registration;

import ca.pelvirex.java.collection.AttributeHashMap;

public class ContentProfileImpl 
extends AttributeHashMap
implements ContentProfile{
	
	private final Package domain;
	
	public ContentProfileImpl(Package domain) {
		this.domain = domain;
	}
	
	public Package getDomain() { return domain; }

}
