package ca.pelvirex.meta.relation;

import ca.pelvirex.java.resource.Publish;

import java.util.List;

@Publish
public class RelationServiceImpl implements RelationService {

	@Override
	public List<RelationType> getRelationTypes() {
		// Empty when nothing is stored and the bootstrap file could not be read.
		return RelationType.getKnownTypes();
	}

}
