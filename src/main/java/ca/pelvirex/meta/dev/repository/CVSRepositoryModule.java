/*
 * Names a module inside a CVS repository, usable as a repository location.
 */
package ca.pelvirex.meta.dev.repository;

public interface CVSRepositoryModule extends RepositoryLocation {
	public String getModuleName();
	public String toString();
}
