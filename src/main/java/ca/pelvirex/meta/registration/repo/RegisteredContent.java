/*
 * Persistent record that ties a look-up key to a registered PersistentObject. It keeps the key's
 * hash code and string form, plus the registered object's key as a string and its class name, so
 * the object can be reloaded by class and key. The static methods query these records in three
 * ways: from a registered object back to the key's string, from a key's hash code forward to the
 * object, and from a class name to a page of records.
 */
package ca.pelvirex.meta.registration.repo;

import ca.pelvirex.java.collection.SubList;
import ca.pelvirex.meta.registration.ItemNotRegisteredException;
import ca.pelvirex.repository.NoSuchObjectException;
import ca.pelvirex.repository.ObjectRepositoryException;
import ca.pelvirex.repository.Transaction;
import ca.pelvirex.repository.mapping.JSQLQuery;
import ca.pelvirex.repository.util.PersistentObject;
import ca.pelvirex.repository.util.PersistentObjectImpl;

import org.apache.log4j.Category;

public class RegisteredContent extends PersistentObjectImpl {

    private static Category log = Category.getInstance(RegisteredContent.class.getName());

    /**
     * Query field names; each must match the name of the field it labels below.
     */
    public static final String FIELD_NAME_HASH = "itemHash";
    public static final String FIELD_NAME_REGISTERED_KEY = "registeredKey";
    public static final String FIELD_NAME_CLASS_NAME = "registeredClassName";

    private String itemStr = null;

    private long itemHash = 0;

    public String registeredKey = null;
    private String registeredClassName = null;

    private RegisteredContent() {
    }

    public RegisteredContent(Object lookupKey, PersistentObject registered) {
        log.debug("Item hash: " + lookupKey.hashCode());
        // getRegisteredItem finds this record by this number alone, so it needs a key whose
        // hashCode equals the one stored here.
        itemHash = lookupKey.hashCode();
        log.debug("Stored: " + itemHash);
        itemStr = lookupKey.toString();
        // String concatenation turns a key of 42 into "42" and a null key into "null"; resolveItem
        // and getRegistered look up by this same string form.
        registeredKey = registered.getKey() + "";
        registeredClassName = registered.getClass().getName();
    }

    public String getItemStr() {
        return itemStr;
    }

    public PersistentObject getRegistered(Transaction tx) throws ObjectRepositoryException, ClassNotFoundException {
        // Class.forName needs the stored class on the classpath, or it throws
        // ClassNotFoundException, which getRegisteredItem turns into an ObjectRepositoryException.
        return (PersistentObject) JSQLQuery.getByKeyQuery(Class.forName(registeredClassName), registeredKey).getObject(
                tx);
    }

    /**
     * Gets the item that the given object was registered to.
     * 
     * @param obj
     * @param tx
     * @throws NotRegisteredException
     */
    public static String resolveItem(PersistentObject obj, Transaction tx) throws ObjectRepositoryException,
            NotRegisteredException {
        // No matching record is reported as NotRegisteredException.
        RegisteredContent content;
        try {
            // Matches on the key's string form alone, not on the class name.
            content = JSQLQuery.getObjectByFieldQuery(RegisteredContent.class,
                    FIELD_NAME_REGISTERED_KEY, obj.getKey() + "").getObject(tx);
        } catch (NoSuchObjectException e) {
            throw new NotRegisteredException("Object was not registered and could not be resolved: " + obj);
        }
        if (log.isDebugEnabled()) {
            log.debug("Resolved to: " + content.getItemStr());
        }
        return content.getItemStr();
    }

    /**
     * Gets the object that was registered at a given Item.
     * 
     * @param itemHash
     * @param tx
     * @throws ObjectRepositoryException
     * @throws ItemNotRegisteredException
     */
    public static Object getRegisteredItem(Object itemHash, Transaction tx) throws ObjectRepositoryException,
            ItemNotRegisteredException {
        // Matches on the hash code of the given object, as stored, so a null itemHash throws
        // NullPointerException here.
        RegisteredContent contentItem;
        try {
            contentItem = JSQLQuery.getObjectByFieldQuery(RegisteredContent.class,
                    FIELD_NAME_HASH, itemHash.hashCode()).getObject(tx);
        } catch (NoSuchObjectException e) {
            throw new ItemNotRegisteredException(itemHash);
        }
        try {
            return contentItem.getRegistered(tx);
        } catch (ClassNotFoundException e) {
            throw new ObjectRepositoryException("Could not find persisted class of registered item: "
                    + contentItem.registeredClassName + ".  Ensure the class is in the classpath.");
        }
    }

    public static SubList getRegisteredItems(Class classToFind, int startingFrom, int spanning, Transaction tx)
            throws ObjectRepositoryException {
        // Compares the exact class name stored by the constructor, so records of a subclass are
        // not returned for its superclass; startingFrom and spanning are handed straight to
        // getObjects.
        return JSQLQuery.getObjectByFieldQuery(RegisteredContent.class, FIELD_NAME_CLASS_NAME, classToFind.getName())
                .getObjects(startingFrom, spanning, tx);
    }

}
