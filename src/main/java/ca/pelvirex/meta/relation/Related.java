package ca.pelvirex.meta.relation;

import java.net.URL;
import java.util.List;

/**
 * Something that carries a list of relations and can look one up by name as a URL.
 */
public interface Related {

	// ?: how to change order, duplicate, etc.
	public List<Relation> getRelations();

	public URL getRelation(String name);

}
