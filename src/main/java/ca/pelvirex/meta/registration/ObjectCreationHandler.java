package ca.pelvirex.meta.registration;

/**
 * Creates objects from content profiles.
 */
public interface ObjectCreationHandler{
	/**
	 * The manager uses the first handler that returns true here.
	 */
	boolean canCreateFrom(ContentProfile profile);
	Object createFrom(ContentProfile profile)
	throws RegistrationException;
}
