/*
 * Pairs a ClassificationImpl with one class; ClassificationImpl creates one per addTypeRestriction
 * call and removeTypeRestriction drops those whose getRestrictionClass matches.
 */
package ca.pelvirex.meta.classification;

public class ClassificationRestrictionImpl
implements ClassificationRestriction
{
    /**
     * {@value}
     */
    private static final long serialVersionUID = 1L;
    private ClassificationImpl classification;
    private Class<?> restrictionClass;
    
    private ClassificationRestrictionImpl()
    {        
    }
    
    public ClassificationRestrictionImpl(Classification appliesTo, Class<?> restrictedClass)
    {
        // The cast means only ClassificationImpl instances can be passed; any other Classification
        // throws ClassCastException here.
        this.classification = (ClassificationImpl)appliesTo;
        this.restrictionClass = restrictedClass;
    }
    
    @Override
    public Class<?> getRestrictionClass()
    {
        return restrictionClass;
    }
}
