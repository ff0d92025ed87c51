/*
 * Holds a persisted CVS repository's connection settings and its modules. The access method is
 * kept as an int index into METHOD_NAMES and converted to and from its name. Modules are loaded
 * only by populate or populateLocations within a transaction, and until then getModules returns an
 * empty list. Static helpers load all repositories or one repository by key.
 */
package ca.pelvirex.meta.dev.repository;

import ca.pelvirex.repository.ObjectRepositoryException;
import ca.pelvirex.repository.Transaction;
import ca.pelvirex.repository.mapping.JSQLQuery;
import ca.pelvirex.repository.util.PersistentObjectImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class CVSRepositoryImpl extends PersistentObjectImpl
	implements CVSRepository
{
	/**
	 * The cvs host
	 */
	private String host
		= "localhost";
	
	/**
	 * The username to login to the host host
	 */
	private String user
		= "anoncvs";
	
	/**
	 * The CVS login method (METHOD_PSERVER or METHOD_RSH)
	 */
	private int method
		= METHOD_PSERVER;
	
	/**
	 * The path to the repository (from the :METHOD:user@host: command)
	 */
	private String path
		= "";
	
	/**
	 * Browsing URL where this repository may be browsed.
	 */
	private String browseURL
		= null;

	private Collection modules
		= new ArrayList();
	
	private String password
		= null;

	protected CVSRepositoryImpl() {
	}

	public CVSRepositoryImpl(String host) {
		this.host = host;
	}

	public int getMethod() { return method; }
	/**
	 * Works only while method is 0 or 1. Any other value makes the array lookup throw
	 * ArrayIndexOutOfBoundsException, including the -1 that setMethodAsString stores for a name
	 * not in METHOD_NAMES.
	 */
	public String getMethodAsString() { return METHOD_NAMES[method]; }
	/** Sets the method whose name in METHOD_NAMES is given; like setMethod, it checks nothing. */
	public void setMethodAsString(String method) {
		// For example, "rsh" gives index 1 and "ext" gives -1.
		this.method = Arrays.asList(METHOD_NAMES).indexOf(method);
	}
	public void setMethod(int method) {
		this.method = method;
	}
	public String getUser() { return user; }
	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() { return password; }
	public void setPassword(String password) {
		this.password = password;
	}
	public void setBrowseURL(String url) {
		this.browseURL = url;
	}
	public String getBrowseURL() { return browseURL; }

	public String getHost() { return host; }
	public void setHost(String host) {
		this.host = host;
	}

	public String getPath() { 
		return path;
	}
	public void setPath(String path) { this.path = path; }

	/**
	 * The new module refers to this repository but is not added to modules.
	 */
	public CVSRepositoryModule createModule(String name) {
		return new CVSRepositoryModuleImpl(this, name);
	}
			
	public void populate(Transaction tx) throws ObjectRepositoryException {
		populateLocations(tx);
	}

	public void populateLocations(Transaction tx) throws ObjectRepositoryException {
		// Replaces modules with every module whose repository field holds this repository's key.
		this.modules = JSQLQuery.getObjectByFieldQuery(CVSRepositoryModuleImpl.class, CVSRepositoryModuleImpl.FIELD_REPOSITORY, getKey()).getObjects(tx);
	}

	public static Collection getRepositories(Transaction tx) throws ObjectRepositoryException {
		return JSQLQuery.getAllObjectsQuery(CVSRepositoryImpl.class).getObjects(tx);
	}

	public Collection getModules() {
		return modules;
	}

	public String toString() {
		// With the defaults and path "/cvs", this gives "cvs -d :pserver:anoncvs@localhost:/cvs".
		return "cvs -d :" + getMethodAsString() + ":" + getUser() + "@" + getHost() + ":" + getPath();
	}
	
	public static CVSRepositoryImpl getRepositoryByKey(String key, Transaction tx) throws ObjectRepositoryException {
		return JSQLQuery.getByKeyQuery(CVSRepositoryImpl.class, key).getObject(tx);
	}
}
