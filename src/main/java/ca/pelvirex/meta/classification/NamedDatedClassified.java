/*
 * Keeps a named, dated object's classifications in a list of ClassificationImpl.
 * getClassifications returns that same list, so changes made through it change this object.
 */
package ca.pelvirex.meta.classification;

import ca.pelvirex.meta.NamedDated;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements a Classified object with a name field.
 */
public abstract class NamedDatedClassified extends NamedDated
	implements Classified
{
	private final List<ClassificationImpl> classifications
		= new ArrayList<ClassificationImpl>();

	protected NamedDatedClassified() {
	}

	protected NamedDatedClassified(String name) {
		super(name);
	}

	public void addClassification(Classification classification)
		throws ClassificationException
	{
		// A Classification that is not a ClassificationImpl throws ClassCastException here.
		classifications.add((ClassificationImpl)classification);
	}

	public List getClassifications() {
		return classifications;
	}
}
