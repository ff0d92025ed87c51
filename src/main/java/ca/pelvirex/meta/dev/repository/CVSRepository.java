/*
 * Describes a CVS repository by access method, user, host and path. The METHOD_ constants index
 * into METHOD_NAMES.
 */
package ca.pelvirex.meta.dev.repository;

public interface CVSRepository extends SourceRepository {
	public static final int METHOD_PSERVER = 0;
	public static final int METHOD_RSH = 1;
	public static final String [] METHOD_NAMES = {
		"pserver",
		"rsh"
	};

	public int getMethod();
	public String getMethodAsString();
	public String getUser();
	public String getHost();
	public String getPath();
}
