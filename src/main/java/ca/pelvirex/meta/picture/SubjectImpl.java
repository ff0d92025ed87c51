/*
 * A named Subject with a photo list inherited from PhotographedImpl. Static helpers load one
 * subject by key or all subjects through JSQLQuery within a caller's Transaction.
 */
package ca.pelvirex.meta.picture;

import ca.pelvirex.java.collection.SubList;
import ca.pelvirex.repository.ObjectRepositoryException;
import ca.pelvirex.repository.Transaction;
import ca.pelvirex.repository.mapping.JSQLQuery;

import org.apache.log4j.Logger;

public class SubjectImpl extends PhotographedImpl implements Subject {

    private static Logger log = Logger.getLogger( SubjectImpl.class );

    protected SubjectImpl() { }
    
    public SubjectImpl(String name) {
    	super(name);
    }
    
    static public Subject getSubjectByKey( Object key, Transaction tx ) throws ObjectRepositoryException {
        return (Subject)JSQLQuery.getByKeyQuery( SubjectImpl.class, key ).getObject(tx);
    }

    static public SubList getSubjects( Transaction tx ) throws ObjectRepositoryException {
        // Passes the same 0 and -1 range that PhotographImpl.getPictures(Transaction) uses.
        return JSQLQuery.getAllObjectsQuery( SubjectImpl.class ).getObjects(0,-1,tx);}
}
