package ca.pelvirex.meta.classification;

import ca.pelvirex.java.resource.Publish;
import ca.pelvirex.repository.NoSuchObjectException;
import ca.pelvirex.repository.ObjectRepositoryError;
import ca.pelvirex.repository.ObjectRepositoryException;
import ca.pelvirex.service.Service;

import java.util.List;

@Publish
public interface ClassificationService extends Service
{

    /**
     * @return  - Will not return null.
     */
    public List<? extends Classification> getClassificationsAtRoot(boolean recursive);


    /**
     * Gets the child classifications of the classification with the given key
     * @return  - will not return null.
     * @throws NoSuchObjectException If this classification does not exist.
     */
    public List<? extends Classification> getChildClassifications(
        Object parentKey, boolean recursive)
    throws NoSuchObjectException;

    /**
     * Adds a restriction to the given classification.
     * @throws NoSuchObjectException If the classification does not exist.
     */
    public void addTypeRestriction(Object key, Class<?> restrictToType)
    throws NoSuchObjectException,
    ObjectRepositoryException;

    /**
     * Removes a type restriction for the given classification. 
     */
    public void removeClassificationRestriction(Object classificationKey, Class<?> restrictionClass)
    throws NoSuchObjectException,
    ObjectRepositoryException;
    
    /**
     * Returns all Classifications (including children) that are applicable to the
     * given class.
     *
     * @return  - Will not return null.
     */
    public List<Classification> getApplicableClassifications(Class<?> type)
    throws ObjectRepositoryException;
    
    /**
     * Declares NoSuchObjectException for a parent key that matches no classification.
     */
    public Object addClassification(Classification classification, Object parentKey)
    throws NoSuchObjectException;
    
    /**
     * Declares NoSuchObjectException for a key that matches no classification.
     */
    public void deleteClassification(Object key)
    throws ObjectRepositoryError,
    NoSuchObjectException;

}
