package ca.pelvirex.meta.classification;

import ca.pelvirex.util.Named;

import java.util.List;

/**
 * Refines a classification, and specifies constraints based on class type.
 */
public interface Classification
extends Named
{
    /**
     * ClassificationImpl returns null here for a root.
     */
    public Classification getParent();

    /**
     * Holds direct children only.
     */
    public List<Classification> getChildren();

    /**
     * Returns the child classification with the given name
     * @throws ClassificationNotFoundException if there is no such child
     */
    public Classification getChildByName(String name)
    throws ClassificationNotFoundException;

    /**
     * Returns a period delimited name of the classification, such as
     * root.language.us.health.year
     */
    public String getFullName();
    
    /**
     * Returns a list of ClassificationRestrictions that apply to this 
     * classification
     */
    public List<ClassificationRestriction> getRestrictions();
}
