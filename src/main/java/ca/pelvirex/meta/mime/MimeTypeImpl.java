/*
 * Holds a mime type as a major part and an optional minor part, built from the two parts or parsed
 * from a "major/minor" string.
 */
package ca.pelvirex.meta.mime;

import ca.pelvirex.java.annotations.GetMethod;
import ca.pelvirex.java.annotations.SetMethod;
import ca.pelvirex.java.annotations.xml.XMLNodeType;

/**
 * Interpreted version of a mime-type, which encapsulates the meaning of the mime-type.
 *
 */
public class MimeTypeImpl implements MimeType 
{
	@XMLNodeType("attribute") protected String major = null;
	@XMLNodeType("attribute") protected String minor = null;
	
	@GetMethod("toString")
	@SetMethod("fromString")
	@XMLNodeType("text")
	protected String full;

	@SuppressWarnings("unused")
    private MimeTypeImpl() {
		
	}
	
	public MimeTypeImpl(String mimeString) {
		fromString(mimeString);
	}
	
	private void fromString(String mimeString) {
		// Splits at the first slash: "image/svg+xml" gives major "image" and minor "svg+xml". A
		// string without a slash becomes the major part, with minor left null.
		int pos = mimeString.indexOf("/");
		if (pos == -1) 
		{
			major = mimeString;
		} 
		else 
		{
			major = mimeString.substring(0, pos);
			minor = mimeString.substring(pos+1);		
		}
	}

	public MimeTypeImpl(String major, String minor) {
		this.major = major;
		this.minor = minor;
	}
	
	public String getMajor() {
		return major;
	}

	public String getMinor() {
		return minor;
	}

	public String toString() {
		// Omits the slash when minor is null, so "text" renders as "text".
		return major + (minor!=null?"/"+minor:"");
	}
	
	public boolean equals(Object obj) {
		// Equality compares the rendered strings and holds only against another MimeTypeImpl.
		return (obj instanceof MimeTypeImpl) && toString().equals("" + obj);
	}
	
}
