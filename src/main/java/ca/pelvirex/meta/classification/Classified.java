package ca.pelvirex.meta.classification;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;

/**
 * Objects implementing this interface may be "Classified" into a 
 * classification hierarchy, and may be tagged with named classifications.
 */
public interface Classified {
	public List<Classification> getClassifications();

	/**
	 * Kept at runtime so the names can be read from a class by reflection. Only allowed on types.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @ interface PossibleClassifications {
		public String [] value();
	}
}
