/*
 * Serves classification lookups and changes by loading ClassificationImpl objects by key through
 * JSQLQuery and saving them through PersistentObject or Repo. To add a classification, it attaches
 * the classification to its parent, updates the parent and returns the child's key. Type lookups
 * read the classification_accepts_type table over plain JDBC and then load each matching
 * classification by key. The read methods can walk each result's child tree recursively through
 * getChildren before returning.
 */
package ca.pelvirex.meta.classification;

import ca.pelvirex.java.resource.Publish;
import ca.pelvirex.repository.NoSuchObjectException;
import ca.pelvirex.repository.ObjectRepositoryError;
import ca.pelvirex.repository.ObjectRepositoryException;
import ca.pelvirex.repository.Repo;
import ca.pelvirex.repository.jdbc.JDBCRepository;
import ca.pelvirex.repository.mapping.JSQLQuery;
import ca.pelvirex.repository.util.PersistentObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

@Publish
public class ClassificationServiceImpl implements ClassificationService {
	private static final Logger log = Logger.getLogger(ClassificationServiceImpl.class);

	/**
	 * The parent is loaded by parentKey, and only the parent is updated. The key is read from
	 * toAdd after that update, not before it.
	 */
	public Object addClassification(Classification toAdd, Object parentKey) throws NoSuchObjectException {
		ClassificationImpl parent = JSQLQuery
			.getByKeyQuery(ClassificationImpl.class, parentKey).getObject();
		parent.addChild(toAdd);
		((PersistentObject)parent).update();
		return ((PersistentObject)toAdd).getKey();
	}

	/**
	 * Loads the classification, records the accepted type and saves the whole object with
	 * Repo.update. removeClassificationRestriction follows the same steps.
	 */
	public void addTypeRestriction(Object key, Class<?> restrictTo) throws ObjectRepositoryException {
		ClassificationImpl classification = JSQLQuery
			.getByKeyQuery(ClassificationImpl.class, key).getObject();
		classification.addTypeRestriction(restrictTo);
		Repo.update(classification);
	}

	/**
	 * A key with no stored classification fails in the lookup with NoSuchObjectException, before
	 * remove is reached.
	 */
	public void deleteClassification(Object key) throws ObjectRepositoryError, NoSuchObjectException {
		((PersistentObject)JSQLQuery
		 .getByKeyQuery(ClassificationImpl.class, key).getObject()).remove();
	}

	/**
	 * Any SQLException from the query is wrapped in an ObjectRepositoryException that names
	 * forClass.
	 */
	public List<Classification> getApplicableClassifications(Class<?> forClass)
		throws ObjectRepositoryException
	{
		List<Classification> results = new ArrayList<Classification>();
		try {
			String sql = "select classification_id from classification_accepts_type where accept_type=?";
			Connection conn = JDBCRepository.openConnection();
			try {
				log.debug("SQL: " + sql);
				PreparedStatement stmt = conn.prepareStatement(sql);
				// Rows match on the fully qualified name from Class.getName, so a subclass or
				// interface of a listed type does not match.
				stmt.setString(1, forClass.getName());
				ResultSet rs = stmt.executeQuery();
				try {
					while(rs.next()) {
						int key = rs.getInt(1);
						// If a key has no classification, it is logged and skipped, and the
						// remaining rows are still read.
						try {
							results.add(JSQLQuery.getByKeyQuery(ClassificationImpl.class,
																Integer.valueOf(key)).getObject());
						}
						catch(NoSuchObjectException e) {
							// This means there is foreign key mismatch.
							log.warn("Bad data.  No such " + ClassificationImpl.class.getName() + " with key: " + key);
						}
					}
				}
				finally {
					// Closes the result set and then the statement, even if loading a row throws.
					rs.close();
					stmt.close();
				}
			}
			finally {
				// Just in case.
				conn.rollback();
				// The connection is rolled back and closed whether the query succeeded or not.
				conn.close();
			}
		}
		catch(SQLException e) {
			throw new ObjectRepositoryException("Error finding classifications for: " + forClass.getName(), e);
		}
		// Each result's subtree is walked only after the JDBC connection has been closed.
		for(Iterator i = results.iterator(); i.hasNext();) {
			populateChildren((Classification)i.next());
		}
		return results;
	}

	/**
	 * Recurses depth-first and keeps nothing, so calling getChildren on every node is its only
	 * effect. Each child is cast to ClassificationImpl, so any other Classification child throws
	 * ClassCastException.
	 */
	private void populateChildren(Classification parent) {
		Collection children = parent.getChildren();
		for(Iterator j = children.iterator(); j.hasNext();) {
			populateChildren((ClassificationImpl)j.next());
		}
	}

	public List<? extends Classification> getClassificationsAtRoot(boolean populate) {
		// Root classifications are those whose parent field is null.
		List classifications = JSQLQuery
			.getObjectByFieldQuery(ClassificationImpl.class, "parent", null)
			.getObjects();
		if(populate) {
			for(Iterator i = classifications.iterator(); i.hasNext();) {
				populateChildren((Classification)i.next());
			}
		}
		return classifications;
	}

	public List<? extends Classification> getChildClassifications(Object key, boolean populate) throws NoSuchObjectException {
		// A null key means the root level, so this returns the same result as
		// getClassificationsAtRoot.
		if(key == null) {
			return getClassificationsAtRoot(populate);
		}
		Classification c = (Classification)JSQLQuery.getByKeyQuery(ClassificationImpl.class, key).getObject();
		List classifications = c.getChildren();
		if(populate) {
			for(Iterator i = classifications.iterator(); i.hasNext();) {
				populateChildren((Classification)i.next());
			}
		}
		return classifications;
	}

	public void removeClassificationRestriction(Object key, Class<?> restrictTo) throws ObjectRepositoryException {
		ClassificationImpl c = JSQLQuery.getByKeyQuery(ClassificationImpl.class, key).getObject();
		c.removeTypeRestriction(restrictTo);
		Repo.update(c);
	}
}
