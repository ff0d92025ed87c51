/*
 * Registration failure for content that no profiler accepts or that fails while being profiled;
 * the message includes the object's string form.
 */
package ca.pelvirex.meta.registration;

public class CouldNotProfileException extends RegistrationException{

	public CouldNotProfileException(String message) {
		super(message);
	}

	public CouldNotProfileException(Object obj) {
		super("Could not find a profiler for: " + obj);
	}

	public CouldNotProfileException(Object toProfile, String message) {
		super("Error profiling '" + toProfile + "': " + message);
	}

}
