package ca.pelvirex.meta.classification;

/**
 * Thrown when a classification is looked up and does not exist.
 */
public class ClassificationNotFoundException extends ClassificationException {

	public ClassificationNotFoundException(String message) {
		super(message);
	}
}
