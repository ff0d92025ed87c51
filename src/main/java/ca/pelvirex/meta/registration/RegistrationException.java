/*
 * Base failure for registration work, optionally wrapping the exception that caused it.
 */
package ca.pelvirex.meta.registration;

import ca.pelvirex.util.NestableException;

public class RegistrationException extends NestableException {

	public RegistrationException(String message) {
		super(message);
	}

	public RegistrationException(String message, Throwable nested) {
		super(message, nested);
	}
	
}
