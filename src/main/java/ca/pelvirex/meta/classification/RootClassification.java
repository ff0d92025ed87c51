/*
 * A persisted link between a classification and the Java class whose classification tree it roots.
 * Static lookups run in both directions: from a class to its root classification, from a
 * classification to all its root classes, and from a classification plus a type to a single link.
 * Each lookup builds a query, binds its values in order and runs it in the caller's Transaction.
 */
package ca.pelvirex.meta.classification;

import ca.pelvirex.repository.ObjectRepositoryException;
import ca.pelvirex.repository.Transaction;
import ca.pelvirex.repository.basic.query.JSQLClassQuery;
import ca.pelvirex.repository.query.ClassQuery;
import ca.pelvirex.repository.query.QueryContext;
import ca.pelvirex.repository.util.PersistentObject;
import ca.pelvirex.repository.util.PersistentObjectImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * All classifications under a certain root share a certain set of fields.
 * This class contains these fields.
 */
public class RootClassification extends PersistentObjectImpl {
	private static final Logger log = Logger.getLogger(RootClassification.class);
	Classification classification
		= null;
	Class rootClass
		= null;

	private RootClassification() {
	}

	RootClassification(Classification classification, Class rootClass) {
		this();
		this.classification = classification;
		this.rootClass = rootClass;
	}

	/**
	 * Gives the stored form of rootClass as its fully qualified name, or null when no class is
	 * set.
	 */
	protected String getRootClassName() {
		return rootClass != null ? rootClass.getName() : null;
	}

	public Classification getClassification() { return classification; }
	public Class getRootClass() { return rootClass; }

	public static final Classification getRootClassificationFor(Class classifiableClass, Transaction tx)
		throws ObjectRepositoryException, ClassificationNotFoundException {
		ClassificationImpl result = null;
		// Matches the root_class column against the class's fully qualified name.
		String sql = "select * from classification where root_class=?";
		ClassQuery query = new JSQLClassQuery(RootClassification.class, sql, new Object [] { classifiableClass.getName() });
		// A single object is expected. When no row matches, orig is null, and the else branch
		// throws ClassificationNotFoundException.
		RootClassification orig = (RootClassification)query
			.createContext().getObject(tx);
		if(orig != null) {
			result = (ClassificationImpl)orig.getClassification();
			// A link without a classification counts as broken data and raises a RuntimeException
			// that asks for the link to be deleted.
			if(result == null) {
				throw new RuntimeException("Expected "
										   + RootClassification.class.getSimpleName()
										   + " '"
										   + orig
										   + "' to reference a classification.  Please resolve by deleting this "
										   + RootClassification.class.getSimpleName() + ".");
			}
			return result;
		}
		else {
			throw new ClassificationNotFoundException("Could not find root classification for: " + classifiableClass.getName());
		}
	}

	static final List<Class> getRootClassifiableTypesFor(Classification classification, Transaction tx)
		throws ObjectRepositoryException
	{
		List<Class> result = new ArrayList<Class>();
		ClassQuery query = new ClassQuery(RootClassification.class);
		QueryContext ctx = query.createContext();
		// The classification's key is the only bound value. The result holds the root class of
		// each match, in query order, and is empty when nothing matches.
		ctx.bind(((PersistentObject)classification).getKey());
		List rootClassifications = ctx.getObjects(tx);
		for(Iterator i = rootClassifications.iterator(); i.hasNext();) {
			RootClassification currRootClassification = (RootClassification)i.next();
			result.add(currRootClassification.getRootClass());
		}
		return result;
	}

	/**
	 * @return Null if not found.
	 */
	public static final RootClassification getRootClassificationFor
		(Classification classification, Class type, Transaction tx)
		throws ObjectRepositoryException
	{
		ClassQuery query = new ClassQuery(RootClassification.class);
		QueryContext ctx = query.createContext();
		// The key is bound first and the type name second. The query expects exactly this order.
		ctx.bind(((PersistentObject)classification).getKey());
		ctx.bind(type.getName());
		return (RootClassification)ctx.getObject(tx);
	}
}
