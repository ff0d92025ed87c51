/*
 * Pairs a CVS repository with a module name and is persisted through PersistentObjectImpl.
 * getSourceRepository returns that repository.
 */
package ca.pelvirex.meta.dev.repository;

import ca.pelvirex.repository.util.PersistentObjectImpl;

public class CVSRepositoryModuleImpl extends PersistentObjectImpl
	implements CVSRepositoryModule {
	/**
	 * This is the field name that CVSRepositoryImpl.populateLocations queries by. The value is not
	 * final, so reassigning it changes that query.
	 */
	public static String FIELD_REPOSITORY
		= "repository";

	private CVSRepositoryImpl repository
		= null;

	private String moduleName
		= null;

	protected CVSRepositoryModuleImpl() {
	}

	CVSRepositoryModuleImpl(CVSRepository repository, String moduleName) {
		this.repository = (CVSRepositoryImpl)repository;
		this.moduleName = moduleName;
	}

	public SourceRepository getSourceRepository() {
		return repository;
	}

	public String getModuleName() { return moduleName; }

	public String toString() {
		// For example, "cvs -d :pserver:anoncvs@localhost:/cvs src". A null repository prints as
		// "null".
		return "" + repository + " " + moduleName;
	}
}
