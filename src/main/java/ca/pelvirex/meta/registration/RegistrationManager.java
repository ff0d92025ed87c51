/*
 * Static registry that turns keys into registered objects: register takes the first profiler that
 * accepts the key, profiles it, takes the first handler that can build from the profile, creates
 * the object and passes it to the subclass's doRegister. Subclasses supply storage through
 * doRegister and getRegisteredFor, and must fill the profilers and handlers collections before
 * register is called. The single instance is set through setInstance and read through getInstance.
 */
package ca.pelvirex.meta.registration;

import java.util.Collection;
import java.util.Iterator;

public abstract class RegistrationManager {
	
	private static RegistrationManager instance = null;
	
	/**
	 * Searched in iteration order, so ordering decides which profiler or handler wins when several
	 * qualify.
	 */
	protected Collection profilers = null;
	protected Collection handlers = null;
	
	protected RegistrationManager() {}
	public abstract Object getRegisteredFor(Object forKey)
	throws ItemNotRegisteredException, RegistrationException;
	public Object register(
			Object forKey,
			RegistrationContext context)
	throws RegistrationException, CouldNotProfileException,
			NoApplicableHandlerFoundException{
		ContentProfiler profiler = getProfilerFor(forKey, context);
		ContentProfile profile = profiler.profile(forKey, context);
		
		Object obj = getHandlerFor(profile).createFrom(profile);
		
		doRegister(obj, forKey);
		return obj;
	}
	protected abstract void doRegister(Object obj, Object forKey)
	throws RegistrationException;
	
	private ObjectCreationHandler getHandlerFor(ContentProfile profile)
	throws RegistrationException{
		Iterator i = handlers.iterator();
		while(i.hasNext()) {
			ObjectCreationHandler currHandler =
				(ObjectCreationHandler) i.next();
			if(currHandler.canCreateFrom(profile)) {
				return currHandler;
			}
		}
		// Throws the base RegistrationException rather than NoApplicableHandlerFoundException,
		// naming only the profile's domain.
		throw new RegistrationException(
				"Could not find handler for domain: "
				+ profile.getDomain());
	}
	
	/**
	 * An unknown key, for which getRegisteredFor returns null or throws
	 * ItemNotRegisteredException, is not registered.
	 */
	public boolean isRegistered(Object forKey)
	throws RegistrationException{
		try {
			return getRegisteredFor(forKey) != null;
		} catch (ItemNotRegisteredException e) {
			return false;
		}
	}
	
	private ContentProfiler getProfilerFor(
			Object forKey,
			RegistrationContext context)
	throws CouldNotProfileException {
		Iterator i = profilers.iterator();
		while(i.hasNext()) {
			ContentProfiler currProfiler = (ContentProfiler) i.next();
			if(currProfiler.canProfile(forKey, context)) {
				return currProfiler;
			}
		}
		throw new CouldNotProfileException(forKey);
	}
	
	public static void setInstance(RegistrationManager toUse) {
		instance = toUse;
	}
	
	public static RegistrationManager getInstance()
	throws RegistrationException{
		// Throws rather than creating a default, so setInstance must run first.
		if(instance == null) {
			throw new RegistrationException(
					"RegistrationManager instance has not been set."
					+ "  Please call configureClass() or set "
					+ "manually.");
		}
		return instance;
	}
}
