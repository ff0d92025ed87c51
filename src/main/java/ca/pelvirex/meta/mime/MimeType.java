package ca.pelvirex.meta.mime;

/**
 * Mime-type as it would be delivered by a server or interpreted by a client
 * 
 */
public interface MimeType 
{
	public static final MimeType TEXT_HTML = new MimeTypeImpl("text", "html");
	public static final MimeType TEXT_PLAIN = new MimeTypeImpl("text", "plain");
	public static final MimeType TEXT_CSV = new MimeTypeImpl("text", "csv");
	public static final MimeType IMAGE_JPEG = new MimeTypeImpl("image", "jpeg");
	public static final MimeType IMAGE_PNG = new MimeTypeImpl("image", "png");

	public abstract String getMajor();

	public abstract String getMinor();

	public abstract String toString();

}
