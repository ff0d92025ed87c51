/*
 * Tests whether an object can be profiled within a registration context, then builds its profile.
 */
package ca.pelvirex.meta.registration;

public interface ContentProfiler {
	boolean canProfile(Object toProfile, RegistrationContext using);
	ContentProfile profile(Object toProfile, RegistrationContext using)
	throws CouldNotProfileException;
}
