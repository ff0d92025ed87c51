/*
 * A place inside a source repository that can return its repository.
 */
package ca.pelvirex.meta.dev.repository;

public interface RepositoryLocation {
	public SourceRepository getSourceRepository();
	public String toString();
}
