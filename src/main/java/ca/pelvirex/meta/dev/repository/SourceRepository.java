/*
 * A source code repository that exposes its modules as a collection.
 */
package ca.pelvirex.meta.dev.repository;

import java.util.Collection;

public interface SourceRepository {
	public Collection getModules();
	public String toString();
}
