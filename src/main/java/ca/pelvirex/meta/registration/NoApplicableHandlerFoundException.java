/*
 * Registration failure naming either the object or the profile that no handler could accept, with
 * its runtime class in the message.
 */
package ca.pelvirex.meta.registration;

public class NoApplicableHandlerFoundException extends RegistrationException{
	/**
	 * Calls obj.getClass(), so a null obj throws NullPointerException before the message is built.
	 */
	public NoApplicableHandlerFoundException(Object obj) {
		super(
				"Could not find a handler capable of registering: "
				+ obj.getClass()
				+ " - " + obj);
	}

	public NoApplicableHandlerFoundException(ContentProfile profile) {
		super(
				"Could not find a handler capable of creating object from"
				+ " the profile: "
				+ profile.getClass()
				+ " - " + profile);
	}
	
}
