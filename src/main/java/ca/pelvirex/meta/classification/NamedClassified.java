/*
 * Keeps a named object's classifications in a list of ClassificationImpl. getClassifications
 * returns that same list, so changes made through it change the object.
 */
package ca.pelvirex.meta.classification;

import ca.pelvirex.util.NamedImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements a Classified object with a name field.
 */
public abstract class NamedClassified extends NamedImpl
	implements Classified
{
	private final List<ClassificationImpl> classifications
		= new ArrayList<ClassificationImpl>();

	protected NamedClassified() {
	}

	protected NamedClassified(String name) {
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
