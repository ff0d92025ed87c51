/*
 * Finds stored classifications through repository queries and makes sure the classification paths
 * named on annotated classes exist. getClassificationByName resolves a dotted path: the first
 * segment by a query on the name field, later segments by walking in-memory children with
 * getChildByName. The class-based variants first prefix the full name of the root classification
 * governing that class. verifyClassificationsWithin instead goes level by level on the stored
 * fullName field, creating missing levels and adding a type restriction to the last, with each
 * path in its own repository operation.
 */
package ca.pelvirex.meta.classification;

import ca.pelvirex.repository.NoSuchObjectException;
import ca.pelvirex.repository.ObjectRepositoryException;
import ca.pelvirex.repository.Repo;
import ca.pelvirex.repository.RepositoryManager;
import ca.pelvirex.repository.RepositoryOperation;
import ca.pelvirex.repository.Transaction;
import ca.pelvirex.repository.mapping.JSQLQuery;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Manages classifications.
 *
 * Returns references to classifications.
 */
public class ClassificationManager
{
    private final static Logger log =
        Logger.getLogger(ClassificationManager.class);

    /**
     * Both one-argument instance methods here throw a RuntimeException on every call.
     */
    public void addRootClassifiableType(Class ableToClassify)
    {
        throw new RuntimeException("Call " +
            "addRootClassifiableType(Class,Transaction) instead.");
    }

    public void removeRootClassifiableType(Class toRemove)
    {
        throw new RuntimeException("Call " +
            "removeRootClassifiableType(Class,Transaction) instead.");
    }

    public static Classification getClassificationOf(Class parent,
        String classificationName,
        Transaction tx)
        throws ClassificationNotFoundException,
        ObjectRepositoryException
    {
        // Adds a separating dot unless the name starts with one: with root full name media, both
        // music.jazz and .music.jazz resolve media.music.jazz.
        String suffix = ((classificationName.startsWith(".") ?
            "" : ".") + classificationName);

        return getClassificationByName(
            getRootClassificationForClass(parent, tx).getFullName() + suffix, tx);
    }

    /**
     * Returns a classification starting from root with the given name.
     * The name separates multiple lavels of classifications with decimals
     * (hiearchy.sub_hiearchy.sub_sub_hierarchy .....  You get the idea).
     * You may specify or omit the leading decimal.
     */
    public static Classification getClassificationByName(String classificationPath,
        Transaction tx)
        throws ClassificationNotFoundException,
        ObjectRepositoryException
    {
        log.debug("Finding classificaion by name: " + classificationPath);
        Classification current = null;
        // Strips one trailing dot and then one leading dot, so .media.music. becomes media.music.
        String currClassPath = (classificationPath.
            endsWith(".") ?
            classificationPath.
                substring(0, classificationPath.length() - 1) :
            classificationPath);
        if (currClassPath.startsWith(".")) {
            currClassPath = currClassPath.
                substring(1, currClassPath.length());
        }
        String currName;
        int pos;

        // Each pass takes the text before the first dot as the next name; an empty path skips the
        // loop and the method returns null.
        while (currClassPath.length() > 0) {
            log.debug("parsing: " + currClassPath);

            pos = currClassPath.indexOf(".");

            if (pos > -1) {
                currName = currClassPath.substring(0, pos);
                currClassPath = currClassPath.substring(pos + 1);
            } else {
                currName = currClassPath;
                currClassPath = "";
            }

            if (current == null) {
                log.debug("Looking for: " + currName + " (as root)");
                // The first segment matches on the name field alone, so it can select any stored
                // classification with that name, not only a root.
                current = (Classification)JSQLQuery.
                    getObjectByFieldQuery(ClassificationImpl.class,
                    "name", currName).getObject(tx);
            } else {
                log.debug("Looking for: " + currName + " (as child of current=" +
                    current.getName() + ")");
                // Later segments throw ClassificationNotFoundException when no child matches,
                // ignoring case.
                current = current.getChildByName(currName);
            }

        }

        return current;
    }

    public static Classification getClassificationByName(Class classRoot,
        String classificationPath,
        Transaction tx)
        throws ClassificationNotFoundException,
        ObjectRepositoryException
    {
        ClassificationImpl parent = (ClassificationImpl)getRootClassificationForClass(classRoot,
            tx);
        // Same joining rule as getClassificationOf: a dot is added only when the path does not
        // start with one.
        classificationPath = parent.getFullName() +
            (classificationPath.startsWith(".") ? "" : ".") +
            classificationPath;
        log.debug("Resolved path to: " + classificationPath);
        return getClassificationByName(classificationPath, tx);
    }

    public final static Classification getClassificationByKey(Object key, Transaction tx)
        throws ObjectRepositoryException
    {
        return (Classification)JSQLQuery.
            getObjectByKeyQuery(ClassificationImpl.class, key).getObject(tx);
    }

    final static List<ClassificationImpl> getChildrenForClassification(Classification parent, Transaction tx)
        throws ObjectRepositoryException
    {
        // Queries the stored parent field, not the in-memory children list of the parent.
        return JSQLQuery.getObjectByFieldQuery(ClassificationImpl.class,
            "parent",
            parent).getObjects(tx);
    }

    /**
     * Returns the ROOT Classification that governs the given class.
     */
    public static Classification getRootClassificationForClass(Class c,
        Transaction tx)
        throws ObjectRepositoryException,
        ClassificationNotFoundException
    {
        return RootClassification.getRootClassificationFor(c, tx);
    }

    public final static Classification getRootClassification()
        throws ObjectRepositoryException
    {
        log.debug("Getting root classification");
        return (Classification)JSQLQuery.getObjectByFieldQuery(ClassificationImpl.class,
            "parent", null).getObject(); // Will throw an exception if not found.
    }


    /**
     * This method verifies that all of the classifications in a class
     * annotation exist.
     */
    public static void verifyClassificationsWithin(Class forClass)
    {
        // Classes without the annotation are left alone; each listed path is checked in its own
        // repository operation.
        if (forClass.isAnnotationPresent(Classified.PossibleClassifications.class)) {
            Classified.PossibleClassifications pcs =
                (Classified.PossibleClassifications)forClass.getAnnotation(Classified.PossibleClassifications.class);

            String[] classifications = pcs.value();

            for (int i = 0; i < classifications.length; i++) {
                verifyClassificationByName(classifications[i], forClass);
            }
        }
    }

    /**
     * Verifies that the classification exists.  Also verifies that all
     * of its parents exist, creating them as necessary.
     *
     * When the last bit of the classification is created (or found),
     * adds a type restriction for forType to it.
     */
    private static void verifyClassificationByName(final String name,
        final Class forType)
    {
        RepositoryManager.exec(new RepositoryOperation() {

            public boolean run(Transaction tx)
            throws Throwable
            {
                log.info("Verifying classification: " + name);
                // split takes a regular expression, so the dot is escaped to split on literal
                // dots.
                String[] names = name.split("\\.");
                ClassificationImpl parent = null;
                String currName;
                String currFullName;

                for (int i = 0; i < names.length; i++) {
                    currName = names[i];
                    currFullName = "";
                    // Builds the full name of the first i+1 segments: media.music.jazz is checked
                    // as media, then media.music, then media.music.jazz.
                    for (int j = 0; j <= i; j++) {
                        currFullName +=
                            (currFullName.length() > 0 ?
                                "." :
                                "") + names[j];
                    }

                    try {
                        // A found level becomes the parent for the next one, so a missing level is
                        // created under whatever was found or created just before it.
                        parent = JSQLQuery.
                            getObjectByFieldQuery(ClassificationImpl.class, "fullName", currFullName).
                            getObject(tx);
                        log.debug("Classification exists: " + currFullName);
                    } catch (NoSuchObjectException e) {
                        // Does not exist.
                        if (parent != null) {
                            // The new object's full name is derived from the parent's, so it
                            // equals the string just looked up and a later run finds it.
                            parent = new ClassificationImpl(parent,
                                currName);
                        } else {
                            parent = new ClassificationImpl(currName);
                        }
                        Repo.update(parent);
                        log.info("Created classification: " + parent.getFullName());
                    }
                }
                // The type restriction goes only on the last level, whether it was found or
                // created, and is stored with it.
                parent.addTypeRestriction(forType);
                Repo.update(parent);

                return true;
            }
        });
    }
}
