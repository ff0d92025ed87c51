/*
 * Stores and looks up registrations in the object repository through RegisteredContent records.
 * doRegister saves the object, then a record linking the hash key to it, and commits both in one
 * transaction. getRegisteredFor finds the record by the key's hash code and loads the object,
 * wrapping repository errors in RegistrationException while ItemNotRegisteredException passes
 * through unchanged. Each call takes its own connection and returns it in a finally block, even
 * when a step throws.
 */
package ca.pelvirex.meta.registration.repo;

import ca.pelvirex.meta.registration.ItemNotRegisteredException;
import ca.pelvirex.meta.registration.RegistrationException;
import ca.pelvirex.meta.registration.RegistrationManager;
import ca.pelvirex.repository.ObjectRepositoryConnection;
import ca.pelvirex.repository.ObjectRepositoryException;
import ca.pelvirex.repository.RepositoryManager;
import ca.pelvirex.repository.Transaction;
import ca.pelvirex.repository.util.PersistentObject;

public class RepositoryRegistrationManager extends RegistrationManager {

    @Override
    public Object getRegisteredFor(Object forKey) throws ItemNotRegisteredException, RegistrationException {
        Object result = null;
        ObjectRepositoryConnection conn = null;
        Transaction tx = null;
        try {
            conn = RepositoryManager.getRepository().takeConnection();
            tx = conn.getTransaction();
            result = RegisteredContent.getRegisteredItem(forKey, tx);
            // The look-up only reads, so its transaction is rolled back rather than committed.
            tx.rollbackTransaction();
        } catch (ObjectRepositoryException e) {
            throw new RegistrationException("Error resolving registration of the given object: " + forKey, e);
        } finally {
            if (conn != null) {
                RepositoryManager.getRepository().returnConnection(conn);
            }
        }
        return result;
    }

    @Override
    protected void doRegister(Object toRegister, Object asHash) throws RegistrationException {
        ObjectRepositoryConnection conn = null;
        Transaction tx = null;
        try {
            conn = RepositoryManager.getRepository().takeConnection();
            tx = conn.getTransaction();
            // toRegister must be a PersistentObject, or the cast on the next line throws
            // ClassCastException after this update.
            conn.update(toRegister, tx);
            RegisteredContent content = new RegisteredContent(asHash, (PersistentObject) toRegister);
            conn.update(content, tx);
            tx.commitTransaction();
        } finally {
            if (conn != null) {
                RepositoryManager.getRepository().returnConnection(conn);
            }
        }
    }

}
