package ca.pelvirex.meta.schedule;

/**
 * Thrown when a schedule cannot be read or changed.
 */
public class SchedulingException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public SchedulingException(String message) {
		super(message);
	}
}
