/*
 * Published service interface listing the relation types currently known.
 */
package ca.pelvirex.meta.relation;

import ca.pelvirex.java.resource.Publish;
import ca.pelvirex.service.Service;

import java.util.List;

@Publish
public interface RelationService extends Service {

	public List<RelationType> getRelationTypes();

}
